package app.di;

import android.content.Context;
import android.os.Build;

import app.util.callback.CallbackRegistry;
import app.config.EnvironmentHolder;
import app.connectivity.ConnectivityObserver;
import app.connectivity.ManagedConnectivityObserver;
import app.connectivity.monitor.BroadcastConnectivityMonitor;
import app.connectivity.monitor.CallbackConnectivityMonitor;
import app.connectivity.monitor.ConnectivityMonitor;
import app.inject.module.CustomerNetworkProvider;
import app.mail.DefaultUserAgentSource;
import app.mail.NetworkConstants;
import app.mail.UserAgentSource;
import app.mail.api.MailApi;
import app.mail.api.MailRestClient;
import app.mail.client.net.api.MailService;
import app.mail.client.net.api.ServiceFactory;
import app.mail.autodiscovery.AutoDiscoveryApi;
import app.mail.autodiscovery.AutoDiscoveryApiFactory;
import app.mail.autodiscovery.AutoDiscoveryClient;
import app.mail.autodiscovery.AutoDiscoveryClientImpl;
import app.network.MailRestApi;
import app.network.MailServiceImpl;
import app.mail.client.net.rest.RestMailService;
import app.mail.client.net.rest.RestServiceFactory;
import app.network.session.BaseMailSession;
import app.network.session.DefaultMailSession;
import app.network.session.LoginStateBridge;
import app.network.session.SessionHandler;
import d.j.a.j.tls.ClientConfigurer;

import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;

/**
 * This module has no fields, so every method builds its result from its arguments alone on each
 * call.
 */
public class NetworkModule {
    public AutoDiscoveryClient createConnectionHandler(SessionHandler sessionHandler, AutoDiscoveryApi apiInterface, UserAgentSource mailIdentityStore) {
        return new AutoDiscoveryClientImpl(apiInterface);
    }

    /**
     * Passes the session handler, API and user-agent source to MailRestClient in the order its
     * constructor takes them.
     */
    public MailService createRequestExecutor(SessionHandler sessionHandler, MailApi mailApi, UserAgentSource mailIdentityStore) {
        return new MailRestClient(sessionHandler, mailApi, mailIdentityStore);
    }

    public AutoDiscoveryApiFactory createResponseCache() {
        return new AutoDiscoveryApiFactory();
    }

    public ServiceFactory createTokenStore() {
        return new ServiceFactory();
    }

    public RestServiceFactory createSocketFactory() {
        return new RestServiceFactory();
    }

    public RestMailService createConnectionPool(SessionHandler sessionHandler, MailRestApi apiInterface, OutboxCache outboxCache, DiskCache diskCache, ConnectivityObserver mailIdentityStore) {
        return new MailServiceImpl(sessionHandler, apiInterface, outboxCache, diskCache, mailIdentityStore);
    }

    public LoginStateBridge createTaskScheduler() {
        return new LoginStateBridge();
    }

    /**
     * The returned API comes from the given factory instance, so its setup follows whichever
     * AutoDiscoveryApiFactory is injected.
     */
    public AutoDiscoveryApi provideHandler(AutoDiscoveryApiFactory factory) {
        return factory.createApi();
    }

    public UserAgentSource createErrorHandler() {
        return new DefaultUserAgentSource();
    }

    /**
     * This ClientConfigurer comes from okHttpBuilderSetup, and provideResponseCache returns the
     * same type from middlewareOkHttpBuilderSetup, so callers must be bound to the right one.
     */
    public ClientConfigurer provideBatchPolicy(CustomerNetworkProvider customerNetworkProvider) {
        return customerNetworkProvider.okHttpBuilderSetup.create();
    }

    public j.n_2 createRetryPolicy() {
        j.n_2 retryPolicy = new j.n_2();
        retryPolicy.j(20);
        return retryPolicy;
    }

    public MailApi provideStore(ServiceFactory serviceFactory) {
        return serviceFactory.createService();
    }

    /**
     * EnvironmentHolder's shared config is read when this method runs, not later when the returned
     * object is used.
     */
    public j.u createHttpClientBuilder() {
        j.h0.a_2 httpClientBuilder = new j.h0.a_2(NetworkConstants.LOGGER);
        httpClientBuilder.c(EnvironmentHolder.getSharedConfig().getConfig());
        return httpClientBuilder;
    }

    /**
     * The boolean flags are positional, so keep them in the order ServiceFactory.createClient
     * expects.
     */
    public j.x createAuthInterceptor(ServiceFactory serviceFactory) {
        return serviceFactory.createClient(false, true);
    }

    /**
     * This builds a separate client with buildClient and three positional flags, so don't
     * interchange it with createAuthInterceptor.
     */
    public j.x createCacheInterceptor(ServiceFactory serviceFactory) {
        return serviceFactory.buildClient(false, false, false);
    }

    public MailRestApi provideQueue(RestServiceFactory serviceFactory) {
        return serviceFactory.createMailApi();
    }

    /**
     * This one comes from middlewareOkHttpBuilderSetup, unlike provideBatchPolicy, even though
     * both return ClientConfigurer.
     */
    public ClientConfigurer provideResponseCache(CustomerNetworkProvider customerNetworkProvider) {
        return customerNetworkProvider.middlewareOkHttpBuilderSetup.create();
    }

    public ConnectivityObserver createImageLoader(ConnectivityMonitor connectivityMonitor, CallbackRegistry<ConnectivityObserver.Callback> callbackRegistry, f.a.b.c.a_2 storageBackend) {
        return new ManagedConnectivityObserver(connectivityMonitor, callbackRegistry, storageBackend);
    }

    /**
     * The monitor is chosen by the running device's SDK level, so both monitor classes must stay
     * in the build.
     */
    public ConnectivityMonitor createStorage(Context context) {
        // API 21 and later use the callback-based monitor
        if (Build.VERSION.SDK_INT < 21) {
            // Devices below API 21 reach this branch.
            return new BroadcastConnectivityMonitor(context);
        }
        return new CallbackConnectivityMonitor(context);
    }

    /**
     * Calls create() on the pins interceptor source each time this method is invoked.
     */
    public j.u provideDispatcher(CustomerNetworkProvider customerNetworkProvider) {
        return customerNetworkProvider.publicKeyPinsInterceptor.create();
    }

    public SessionHandler createIdentity() {
        return new SessionHandler();
    }

    public BaseMailSession createTransport() {
        return new DefaultMailSession();
    }
}
