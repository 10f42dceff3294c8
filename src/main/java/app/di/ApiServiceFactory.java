package app.di;

import app.mail.api.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves ServiceFactory from its provider on every get() and hands it to provideClient; the
 * result is not cached.
 */
public final class ApiServiceFactory implements Factory<j.x> {
    private final ApiModule module;

    private final Provider<ServiceFactory> provider;

    public ApiServiceFactory(ApiModule module, Provider<ServiceFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<j.x> create(ApiModule module,
                                      Provider<ServiceFactory> provider) {
        return new ApiServiceFactory(module, provider);
    }

    @Override
    public j.x get() {
        // A null client throws NullPointerException.
        return Preconditions.checkNotNull(module.provideClient(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
