/*
 * Builds an AutoDiscoveryClient through NetworkModule.createConnectionHandler. It resolves three
 * dependencies from their providers on every get and passes them in the order SessionHandler,
 * AutoDiscoveryApi, UserAgentSource. No result is cached.
 */
package app.di;

import app.mail.UserAgentSource;
import app.mail.autodiscovery.AutoDiscoveryApi;
import app.mail.autodiscovery.AutoDiscoveryClient;
import app.network.session.SessionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpClientFactory implements Factory<AutoDiscoveryClient> {
    /**
     * The field names do not match their types: clientProvider yields the SessionHandler,
     * handlerProvider the AutoDiscoveryApi, and connectionProvider the UserAgentSource.
     */
    private final Provider<SessionHandler> clientProvider;
    private final Provider<UserAgentSource> connectionProvider;
    private final Provider<AutoDiscoveryApi> handlerProvider;
    private final NetworkModule module;

    /**
     * Argument order matters because all three are Providers of different types: provider is the
     * session handler, provider2 the auto-discovery API and provider3 the user agent source.
     */
    public HttpClientFactory(NetworkModule networkModule, Provider<SessionHandler> provider, Provider<AutoDiscoveryApi> provider2, Provider<UserAgentSource> provider3) {
        this.module = networkModule;
        this.clientProvider = provider;
        this.handlerProvider = provider2;
        this.connectionProvider = provider3;
    }

    public static Factory<AutoDiscoveryClient> create(NetworkModule networkModule, Provider<SessionHandler> provider, Provider<AutoDiscoveryApi> provider2, Provider<UserAgentSource> provider3) {
        return new HttpClientFactory(networkModule, provider, provider2, provider3);
    }

    @Override
    public AutoDiscoveryClient get() {
        // The three providers are called left to right before createConnectionHandler runs, so an
        // exception from any of them prevents the client from being built.
        AutoDiscoveryClient createConnectionHandler = this.module.createConnectionHandler(this.clientProvider.get(), this.handlerProvider.get(), this.connectionProvider.get());
        // A null client throws NullPointerException instead of being returned.
        Preconditions.checkNotNull(createConnectionHandler, "Cannot return null from a non-@Nullable @Provides method");
        return createConnectionHandler;
    }
}
