/*
 * Dagger members injector that fills AutoDiscoveryApiFactory's configurer and interceptor fields
 * from two providers, calling get() on each once per injection.
 */
package app.mail.autodiscovery;

import d.j.a.j.tls.ClientConfigurer;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AutoDiscoveryFactoryInjector implements MembersInjector<AutoDiscoveryApiFactory> {
    private final Provider<Interceptor> clientProvider;
    private final Provider<ClientConfigurer> configuratorProvider;

    /**
     * The constructor takes the configurer provider first, matching create, although the fields
     * are declared in the other order.
     */
    public AutoDiscoveryFactoryInjector(Provider<ClientConfigurer> configuratorProvider, Provider<Interceptor> clientProvider) {
        this.configuratorProvider = configuratorProvider;
        this.clientProvider = clientProvider;
    }

    public static MembersInjector<AutoDiscoveryApiFactory> create(Provider<ClientConfigurer> configuratorProvider, Provider<Interceptor> clientProvider) {
        return new AutoDiscoveryFactoryInjector(configuratorProvider, clientProvider);
    }

    @Override
    public void injectMembers(AutoDiscoveryApiFactory autoDiscoveryApiFactory) {
        // Null is rejected before either provider is asked for a value.
        if (autoDiscoveryApiFactory == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        autoDiscoveryApiFactory.httpConfigurator = this.configuratorProvider.get();
        autoDiscoveryApiFactory.httpClient = this.clientProvider.get();
    }
}
