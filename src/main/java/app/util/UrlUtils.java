package app.util;

import app.endpoint.ServerEndpoint;

public class UrlUtils {

    /**
     * If the given URL contains a scheme separator "://", then it is returned unchanged.
     * Otherwise, the base URL is prepended.
     */
    public static String withBaseUrl(String url) {
        // Relative paths are joined by plain concatenation, so exactly one slash must come from
        // either part.
        if (url.contains("://")) {
            return url;
        }
        final String baseUrl = ServerEndpoint.getActiveUrl();
        return baseUrl + url;
    }
}
