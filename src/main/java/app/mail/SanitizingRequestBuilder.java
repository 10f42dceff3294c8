package app.mail;

import app.util.UrlUtils;

import j.a0;

public class SanitizingRequestBuilder extends a0.a_2 {
    @Override
    public a0.a_2 i(String urlString) {
        // Every URL goes through UrlUtils.withBaseUrl before reaching the parent builder.
        super.i(UrlUtils.withBaseUrl(urlString));
        return this;
    }
}
