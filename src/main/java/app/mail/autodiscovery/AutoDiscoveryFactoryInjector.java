package app.mail.autodiscovery;

import d.j.a.j.tls.ClientConfigurer;

import e.b_2;

import g.a.a_2;

import j.u;

public final class AutoDiscoveryFactoryInjector implements b_2<AutoDiscoveryApiFactory> {
    private final a_2<u> clientProvider;
    private final a_2<ClientConfigurer> configuratorProvider;

    /**
     * The argument order is configurator then client, in both the constructor and create.
     */
    public AutoDiscoveryFactoryInjector(a_2<ClientConfigurer> configuratorProvider, a_2<u> clientProvider) {
        this.configuratorProvider = configuratorProvider;
        this.clientProvider = clientProvider;
    }

    public static b_2<AutoDiscoveryApiFactory> create(a_2<ClientConfigurer> configuratorProvider, a_2<u> clientProvider) {
        return new AutoDiscoveryFactoryInjector(configuratorProvider, clientProvider);
    }

    @Override
    public void a(AutoDiscoveryApiFactory autoDiscoveryApiFactory) {
        // A null factory fails fast rather than being skipped.
        if (autoDiscoveryApiFactory == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Without httpConfigurator, createHttpClient on the factory throws NullPointerException.
        autoDiscoveryApiFactory.httpConfigurator = this.configuratorProvider.get();
        autoDiscoveryApiFactory.httpClient = this.clientProvider.get();
    }
}
