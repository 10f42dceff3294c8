/*
 * OkHttp interceptor that copies the session handler's current cookies onto every outgoing
 * request. When the handler holds no cookies, the request passes through unchanged.
 */
package app.network.session;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

import lombok.NonNull;

/**
 * Add the session cookies to every request if possible.
 */
public class CookieInterceptor implements Interceptor {
    private @NonNull SessionHandler sessionHandler;

    public CookieInterceptor(@NonNull SessionHandler sessionHandler) {
        super();
        this.sessionHandler = sessionHandler;
    }

    /**
     * Adds one Cookie header per entry instead of joining them into one header. For example,
     * ["a=1","b=2"] produces two Cookie headers, and headers already on the request are kept.
     */
    public Request attachCookies(Request request, List<String> cookies) {
        Request.Builder builder = request.newBuilder();

        for (String cookieRecord : cookies) {
            builder.addHeader("Cookie", cookieRecord);
        }

        return builder.build();
    }

    public boolean hasCookies(List<String> cookies) {
        return cookies.size() > 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // getCookies returns a copy taken under the handler's lock. It may first trigger a restore
        // of the stored session.
        List<String> cookies = sessionHandler.getCookies();
        if (hasCookies(cookies)) {
            return chain.proceed(attachCookies(request, cookies));
        } else {
            return chain.proceed(request);
        }
    }
}
