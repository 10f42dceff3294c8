/*
 * OkHttp request builder whose url(String) first passes the string through UrlUtils.withBaseUrl.
 */
package app.mail;

import app.util.UrlUtils;

import okhttp3.Request;

public class SanitizingRequestBuilder extends Request.Builder {
    @Override
    public Request.Builder url(String urlString) {
        super.url(UrlUtils.withBaseUrl(urlString));
        return this;
    }
}
