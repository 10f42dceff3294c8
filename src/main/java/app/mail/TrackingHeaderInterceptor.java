/*
 * OkHttp interceptor that, once both session tokens are available, tags each request with user,
 * context and tracking id headers taken from the injected SessionHandler; until then requests go
 * out unchanged.
 */
package app.mail;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import app.di.ServiceLocator;
import app.network.session.SessionHandler;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TrackingHeaderInterceptor implements Interceptor {

    @Inject SessionHandler sessionState;

    public TrackingHeaderInterceptor() {
        ServiceLocator.getInstance().injectPresenterTarget7(this);
    }

    /**
     * header() replaces existing values, so a request that already carries any of these headers
     * leaves with this interceptor's values instead.
     */
    private Request addHeaders(Chain chain, String contextId, String userId) {
        Request.Builder builder = chain.request().newBuilder();

        // add user id
        builder.header("X-User-ID", userId);

        // add context id
        builder.header("X-Context-ID", contextId);

        // add tracking id
        builder.header("X-Tracking-ID", newTrackingId());

        return builder.build();

    }

    /**
     * A new random UUID is made on every call, so each intercepted request gets a distinct
     * tracking id.
     */
    private String newTrackingId() {
        return UUID.randomUUID().toString();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        String contextId = sessionState.getAuthToken();
        String userId = sessionState.getRememberToken();

        // Both tokens are required; if either is null no header is added at all, not even the
        // tracking id.
        if (userId == null || contextId == null) {
            return chain.proceed(chain.request());
        }

        Request request = addHeaders(chain, contextId, userId);
        return chain.proceed(request);

    }

}
