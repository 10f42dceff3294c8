/*
 * OkHttp interceptor for requests made while the session handler holds a non-empty session id and
 * at least one cookie. It adds the id, either as an X-Session header or as a session query
 * parameter, plus one Cookie header per cookie. Otherwise the request passes through unchanged.
 */
package app.network.session;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import lombok.NonNull;

/**
 * Add session id to every request if possible.
 */
public class SessionTokenInterceptor implements Interceptor {
    private @NonNull SessionHandler sessionHandler;
    private @NonNull Boolean sessionAsHeader;

    public SessionTokenInterceptor(@NonNull SessionHandler sessionHandler, @NonNull Boolean sessionAsHeader) {
        super();
        this.sessionHandler = sessionHandler;
        this.sessionAsHeader = sessionAsHeader;
    }

    public Request attachSession(Request request, String sessionId, List<String> cookies) {
        Request.Builder builder = request.newBuilder();

        if (sessionAsHeader) {
            // header() replaces any X-Session value already present on the request.
            builder.header("X-Session", sessionId);
        } else {
            HttpUrl url = request.url();
            // The parameter is not added when the URL text already contains "session=". Examples:
            // a URL ending in /a becomes /a?session=ID, and /a?x=1 becomes /a?x=1&session=ID.
            if (!url.toString().contains("session=")) {
                String characterToken = url.querySize() == 0 ? "?" : "&";
                String completeUrl = url.toString() + characterToken + "session=" + sessionId;
                builder.url(completeUrl);
            }
        }

        for (String cookieRecord : cookies) {
            builder.addHeader("Cookie", cookieRecord);
        }

        return builder.build();
    }

    public boolean hasSessionAndCookies(String sessionId, List<String> cookies) {
        return sessionId != null && sessionId.length() > 0 && cookies.size() > 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Both getters take the handler's lock and may first trigger a restore of the stored
        // session.
        String sessionId = sessionHandler.getSessionId();
        List<String> cookies = sessionHandler.getCookies();

        if (hasSessionAndCookies(sessionId, cookies)) {
            return chain.proceed(attachSession(request, sessionId, cookies));
        } else {
            return chain.proceed(request);
        }
    }
}
