/*
 * Sends each request to the session URL while ServerEndpoint has a live session, by replacing
 * every occurrence of the base URL in the request URL before the chain proceeds.
 */
package app.endpoint;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class EndpointInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();

        ServerEndpoint endpoint = ServerEndpoint.getInstance();

        // hasSession also clears a session whose expiry has passed.
        if (endpoint.hasSession()) {
            // rewrite url to use the session access point
            String rewrittenUrl = req.url().toString().replace(endpoint.getBaseUrl(), endpoint.getSession());
            req = req.newBuilder()
                .url(rewrittenUrl)
                .build();
        }

        return chain.proceed(req);
    }
}
