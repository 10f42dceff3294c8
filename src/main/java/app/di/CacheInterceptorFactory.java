/*
 * Produces the okhttp3.OkHttpClient binding from NetworkModule.createCacheInterceptor. The
 * app.mail.api.ServiceFactory it needs is resolved through a provider at the moment get() is
 * called.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies okhttp3.OkHttpClient from NetworkModule.createCacheInterceptor, passing it a ServiceFactory taken from
 * the provider.
 */
public final class CacheInterceptorFactory implements Factory<okhttp3.OkHttpClient> {
    private final NetworkModule module;

    /**
     * Typed on app.mail.api.ServiceFactory, a different class from the app.network.ServiceFactory
     * used by MailRestApiFactory. Mixing the two up would request a different binding.
     */
    private final Provider<app.mail.api.ServiceFactory> provider;

    public CacheInterceptorFactory(NetworkModule module, Provider<app.mail.api.ServiceFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<okhttp3.OkHttpClient> create(NetworkModule module, Provider<app.mail.api.ServiceFactory> provider) {
        return new CacheInterceptorFactory(module, provider);
    }

    @Override
    public okhttp3.OkHttpClient get() {
        okhttp3.OkHttpClient result = module.createCacheInterceptor(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
