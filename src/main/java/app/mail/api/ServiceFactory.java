/*
 * Builds OkHttp clients and the Retrofit MailApi that MailRestClient calls. createService takes
 * the server base URL from ServerEndpoint, builds a token-auth client without a cache, and
 * installs the LoganSquare converter and the re-login call adapter. buildClient adds DNS, TLS,
 * connection specs and timeouts, then application interceptors in a fixed order, then the injected
 * network interceptors. The injected fields must be set by member injection, which the constructor
 * requests, before any client is built.
 */
package app.mail.api;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.bravolio.mail.application.OxMail;

import app.di.ServiceLocator;
import app.mail.ClientInfoInterceptor;
import app.mail.SessionParamInterceptor;
import app.mail.TrackingHeaderInterceptor;
import app.endpoint.EndpointInterceptor;
import app.endpoint.ServerEndpoint;
import app.network.session.CookieInterceptor;
import app.network.session.SessionHandler;
import app.network.session.SessionTokenInterceptor;
import d.j.a.j.tls.ClientConfigurer;

import javax.inject.Inject;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceFactory {

    @Inject Dns dns;
    @Inject ClientConfigurer tokenStore;
    @Inject Interceptor networkInterceptor;
    @Inject Interceptor loggingInterceptor;

    public ServiceFactory() {
        ServiceLocator.getInstance().injectPresenterTarget(this);
    }

    private String serviceUrl() {
        return buildApiUrl(ServerEndpoint.getInstance().getBaseUrl());
    }

    /** Returns null when the application's cache directory is unavailable. */
    private Cache createCache() {
        Cache result;
        try {
            // The cache limit is 1024 × 1024 × 10 = 10,485,760 bytes, which is 10 MiB.
            result = new Cache(OxMail.getInstance().getCacheDir(),
                    1024L * 1024L * 10L);
        } catch (NullPointerException ex) {
            result = null;
        }
        return result;
    }

    public String buildApiUrl(String baseUrl) {
        // For a base B the result is B/services/api-facade/. The trailing slash is needed because
        // Retrofit rejects a base URL that does not end in "/".
        return String.format("%s/%s/", baseUrl, "services/api-facade");
    }

    public MailApi createService() {
        SessionHandler sessionManager = ServiceLocator.getInstance().provideNavigationHost();

        // Token auth with no cache, always including the endpoint interceptor.
        final OkHttpClient okHttpClient = createClient(true, false);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(serviceUrl());
        builder.client(okHttpClient);
        builder.addConverterFactory(LoganSquareConverterFactory.create());
        // The adapter gets the same client, so retries after re-login use its dispatcher's
        // executor.
        builder.addCallAdapterFactory(ExecutorCallAdapterFactory.create(okHttpClient, sessionManager));

        return builder.build().create(MailApi.class);
    }

    public OkHttpClient createClient(boolean tokenAuth, boolean withCache) {
        return buildClient(tokenAuth, withCache, true);
    }

    public OkHttpClient buildClient(boolean tokenAuth, boolean withCache,
                                    boolean withInterceptor) {
        SessionHandler sessionManager = ServiceLocator.getInstance()
                .provideNavigationHost();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.dns(dns);

        tokenStore.configureTls(builder);
        tokenStore.configureConnectionSpecs(builder);
        tokenStore.configureTimeouts(builder);

        // OkHttp runs application interceptors in the order they are added, so the endpoint
        // interceptor, when present, runs before the client info, tracking and auth interceptors.
        if (withInterceptor)
            builder.addInterceptor(new EndpointInterceptor());
        builder.addInterceptor(new ClientInfoInterceptor());
        builder.addInterceptor(new TrackingHeaderInterceptor());

        if (tokenAuth) {
            builder.addInterceptor(new SessionTokenInterceptor(sessionManager, true));
            builder.addInterceptor(new SessionParamInterceptor());
        } else {
            // Without token auth, session state is carried by the cookie interceptor instead of
            // the session token and parameter interceptors.
            builder.addInterceptor(new CookieInterceptor(sessionManager));
        }

        if (withCache)
            builder.cache(createCache());

        // Network interceptors run after the application ones, and in this order, so the logging
        // interceptor sees the request after networkInterceptor has processed it.
        builder.addNetworkInterceptor(networkInterceptor);
        builder.addNetworkInterceptor(loggingInterceptor);

        return builder.build();
    }

}
