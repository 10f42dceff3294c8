/*
 * Builds a ClientConfigurer by taking a CustomerNetworkProvider from the injected Provider and
 * giving it to NetworkModule.provideResponseCache. Each get() runs both calls again and checks the
 * result for null before returning it.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidedClientConfigurerFactory implements Factory<d.j.a.j.tls.ClientConfigurer> {
    private final app.di.NetworkModule module;

    /**
     * Read on every get() and never stored, so the module receives what this provider returns at
     * that call.
     */
    private final Provider<app.inject.module.CustomerNetworkProvider> provider;

    public ProvidedClientConfigurerFactory(app.di.NetworkModule module,
            Provider<app.inject.module.CustomerNetworkProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public d.j.a.j.tls.ClientConfigurer get() {
        d.j.a.j.tls.ClientConfigurer responseCache = module.provideResponseCache(provider.get());
        // A null from provideResponseCache throws NullPointerException here.
        dagger.internal.Preconditions.checkNotNull(responseCache, "Cannot return null from a non-@Nullable @Provides method");
        return responseCache;
    }

    public static Factory<d.j.a.j.tls.ClientConfigurer> create(
            app.di.NetworkModule module, Provider<app.inject.module.CustomerNetworkProvider> provider) {
        return new app.di.ProvidedClientConfigurerFactory(module, provider);
    }
}
