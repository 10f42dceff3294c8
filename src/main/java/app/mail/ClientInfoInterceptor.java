/*
 * OkHttp interceptor that stamps every outgoing request with two headers whose values come from an
 * injected UserAgentSource before passing it down the chain.
 */
package app.mail;

import java.io.IOException;

import javax.inject.Inject;

import app.di.ServiceLocator;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientInfoInterceptor implements Interceptor {

    @Inject UserAgentSource clientInfo;

    public ClientInfoInterceptor() {
        // Injection runs in the constructor so clientInfo is set before the first intercept call;
        // addHeaders dereferences it unconditionally.
        ServiceLocator.getInstance().injectSetupTarget(this);
    }

    private Request addHeaders(Request request) {
        Request.Builder builder = request.newBuilder();

        // header() replaces any existing value of the same name rather than adding a second one.
        builder.header("User-Agent", clientInfo.getUserAgent());
        builder.header("Accept-Language", clientInfo.getDeviceId());

        return builder.build();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addHeaders(chain.request());
        return chain.proceed(request);
    }

}
