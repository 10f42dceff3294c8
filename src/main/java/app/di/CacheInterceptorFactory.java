package app.di;

import e.c.Factory;
import e.c.Preconditions;

import g.a.Provider;

/**
 * Supplies j.x from NetworkModule.createCacheInterceptor, passing it a ServiceFactory taken from
 * the provider.
 */
public final class CacheInterceptorFactory implements Factory<j.x> {
    private final NetworkModule module;

    private final Provider<app.network.api.ServiceFactory> provider;

    public CacheInterceptorFactory(NetworkModule module, Provider<app.network.api.ServiceFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<j.x> create(NetworkModule module, Provider<app.network.api.ServiceFactory> provider) {
        return new CacheInterceptorFactory(module, provider);
    }

    @Override
    public j.x get() {
        // provider.get() runs on every get() and nothing is kept here, so whether instances are
        // reused depends on the provider and the module.
        j.x result = module.createCacheInterceptor(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
