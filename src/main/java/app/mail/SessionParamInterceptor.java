/*
 * OkHttp interceptor that adds session query parameters to GET requests, reading them from the
 * injected SessionHandler afresh on every call.
 */
package app.mail;

import java.io.IOException;

import javax.inject.Inject;

import app.di.ServiceLocator;
import app.network.session.SessionHandler;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionParamInterceptor implements Interceptor {

    @Inject SessionHandler sessionState;

    public SessionParamInterceptor() {
        ServiceLocator.getInstance().injectPresenterTarget9(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String session = sessionState.getSessionId();
        // Non-GET requests, and any request made while no session id exists, pass through
        // unchanged, so cid and uid are only ever added together with session.
        if(!request.method().equals("GET") || session == null) {
            return chain.proceed(request);
        }

        HttpUrl.Builder builder = request.url().newBuilder();
        // addQueryParameter appends, so a URL that already has one of these parameters ends up
        // carrying it twice.
        builder.addQueryParameter("session", session);

        // cid and uid are each optional and are left out whenever their token is null.
        String contextId = sessionState.getAuthToken();
        if (contextId != null) {
            builder.addQueryParameter("cid", contextId);
        }

        String userId = sessionState.getRememberToken();
        if (userId != null) {
            builder.addQueryParameter("uid", userId);
        }

        HttpUrl url = builder.build();

        Request.Builder b = request.newBuilder();
        b.url(url);

        return chain.proceed(b.build());
    }

}
