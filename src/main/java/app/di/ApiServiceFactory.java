/*
 * Supplies an okhttp3.OkHttpClient for injection. Each get() pulls a ServiceFactory from the
 * injected provider, passes it to NetworkModule.createAuthInterceptor and rejects a null result.
 */
package app.di;

import app.mail.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves ServiceFactory from its provider on every get() and hands it to createAuthInterceptor; the
 * result is not cached.
 */
public final class ApiServiceFactory implements Factory<okhttp3.OkHttpClient> {
    private final NetworkModule module;

    private final Provider<ServiceFactory> provider;

    public ApiServiceFactory(NetworkModule module, Provider<ServiceFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<okhttp3.OkHttpClient> create(NetworkModule module,
                                      Provider<ServiceFactory> provider) {
        return new ApiServiceFactory(module, provider);
    }

    @Override
    public okhttp3.OkHttpClient get() {
        // The provider is asked before the module method runs. A null from createAuthInterceptor
        // raises NullPointerException with the shown message.
        return Preconditions.checkNotNull(module.createAuthInterceptor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
