/*
 * Builds the networking objects the rest of the graph requests. Each method receives its
 * dependencies as parameters and either constructs a new object or asks a passed-in factory or
 * provider for one. The class has no fields, so its methods share no state and need no call order.
 * Several results feed others: provideHandler feeds createConnectionHandler, provideStore feeds
 * createRequestExecutor, provideQueue feeds createConnectionPool, and createStorage feeds
 * createImageLoader.
 */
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
import app.mail.api.MailService;
import app.mail.api.ServiceFactory;
import app.mail.autodiscovery.AutoDiscoveryApi;
import app.mail.autodiscovery.AutoDiscoveryApiFactory;
import app.mail.autodiscovery.AutoDiscoveryClient;
import app.mail.autodiscovery.AutoDiscoveryClientImpl;
import app.network.MailRestApi;
import app.network.MailServiceImpl;
import app.network.session.BaseMailSession;
import app.network.session.DefaultMailSession;
import app.network.session.LoginStateBridge;
import app.network.session.SessionHandler;
import d.j.a.j.tls.ClientConfigurer;

import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;

public class NetworkModule {
    /**
     * Wraps the given AutoDiscoveryApi in a new AutoDiscoveryClientImpl on each call.
     * HttpClientFactory is what supplies the three arguments.
     */
    public AutoDiscoveryClient createConnectionHandler(SessionHandler sessionHandler, AutoDiscoveryApi apiInterface, UserAgentSource mailIdentityStore) {
        return new AutoDiscoveryClientImpl(apiInterface);
    }

    /**
     * This MailService is the app.mail.api type, distinct from the app.network MailService that
     * createConnectionPool returns. Each call builds a new MailRestClient.
     */
    public MailService createRequestExecutor(SessionHandler sessionHandler, MailApi mailApi, UserAgentSource mailIdentityStore) {
        return new MailRestClient(sessionHandler, mailApi, mailIdentityStore);
    }

    public AutoDiscoveryApiFactory createResponseCache() {
        return new AutoDiscoveryApiFactory();
    }

    /**
     * Two ServiceFactory types coexist here. This method returns app.mail.api.ServiceFactory,
     * which feeds provideStore, createAuthInterceptor and createCacheInterceptor.
     * createSocketFactory returns the app.network type used by provideQueue.
     */
    public ServiceFactory createTokenStore() {
        return new ServiceFactory();
    }

    public app.network.ServiceFactory createSocketFactory() {
        return new app.network.ServiceFactory();
    }

    /**
     * Builds a new MailServiceImpl from the session handler, REST API, outbox cache, disk cache
     * and connectivity observer, in the order they are received.
     */
    public app.network.MailService createConnectionPool(SessionHandler sessionHandler, MailRestApi apiInterface, OutboxCache outboxCache, DiskCache diskCache, ConnectivityObserver mailIdentityStore) {
        return new MailServiceImpl(sessionHandler, apiInterface, outboxCache, diskCache, mailIdentityStore);
    }

    public LoginStateBridge createTaskScheduler() {
        return new LoginStateBridge();
    }

    public AutoDiscoveryApi provideHandler(AutoDiscoveryApiFactory factory) {
        return factory.createApi();
    }

    public UserAgentSource createErrorHandler() {
        return new DefaultUserAgentSource();
    }

    /**
     * Computes okHttpBuilderSetup on every call. provideResponseCache computes
     * middlewareOkHttpBuilderSetup instead, so the two ClientConfigurer results come from
     * different fields.
     */
    public ClientConfigurer provideBatchPolicy(CustomerNetworkProvider customerNetworkProvider) {
        return customerNetworkProvider.okHttpBuilderSetup.compute();
    }

    public okhttp3.Dispatcher createRetryPolicy() {
        okhttp3.Dispatcher retryPolicy = new okhttp3.Dispatcher();
        // Allows up to 20 concurrent requests to a single host, up from OkHttp's default of 5. The
        // overall limit stays at the Dispatcher default.
        retryPolicy.setMaxRequestsPerHost(20);
        return retryPolicy;
    }

    public MailApi provideStore(ServiceFactory serviceFactory) {
        return serviceFactory.createService();
    }

    public okhttp3.Interceptor createHttpClientBuilder() {
        okhttp3.logging.HttpLoggingInterceptor httpClientBuilder = new okhttp3.logging.HttpLoggingInterceptor(NetworkConstants.LOGGER);
        // The log level is copied from the shared config when this method runs, not read again for
        // each request.
        httpClientBuilder.setLevel(EnvironmentHolder.getSharedConfig().getLogLevel());
        return httpClientBuilder;
    }

    /**
     * This method and createCacheInterceptor both take the app.mail.api ServiceFactory and differ
     * only in the boolean flags they pass to createClient or buildClient.
     */
    public okhttp3.OkHttpClient createAuthInterceptor(ServiceFactory serviceFactory) {
        return serviceFactory.createClient(false, true);
    }

    public okhttp3.OkHttpClient createCacheInterceptor(ServiceFactory serviceFactory) {
        return serviceFactory.buildClient(false, false, false);
    }

    public MailRestApi provideQueue(app.network.ServiceFactory serviceFactory) {
        return serviceFactory.createMailApi();
    }

    public ClientConfigurer provideResponseCache(CustomerNetworkProvider customerNetworkProvider) {
        return customerNetworkProvider.middlewareOkHttpBuilderSetup.compute();
    }

    public ConnectivityObserver createImageLoader(ConnectivityMonitor connectivityMonitor, CallbackRegistry<ConnectivityObserver.ConnectivityObserverListener> callbackRegistry, app.state.executor.StorageBackend storageBackend) {
        return new ManagedConnectivityObserver(connectivityMonitor, callbackRegistry, storageBackend);
    }

    public ConnectivityMonitor createStorage(Context context) {
        // API 21 and later use the callback-based monitor
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Any SDK level below LOLLIPOP, for example 19, takes this broadcast branch. SDK 21
            // and above skips it.
            return new BroadcastConnectivityMonitor(context);
        }
        return new CallbackConnectivityMonitor(context);
    }

    /**
     * Calls compute() on the pins interceptor source each time this method is invoked.
     */
    public okhttp3.Interceptor provideDispatcher(CustomerNetworkProvider customerNetworkProvider) {
        return customerNetworkProvider.publicKeyPinsInterceptor.compute();
    }

    /**
     * SessionHandler, BaseMailSession and LoginStateBridge are each built with no arguments, one
     * new object per call.
     */
    public SessionHandler createIdentity() {
        return new SessionHandler();
    }

    public BaseMailSession createTransport() {
        return new DefaultMailSession();
    }
}
