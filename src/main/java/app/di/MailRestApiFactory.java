/*
 * Supplies MailRestApi on demand. Each get() obtains an app.network.ServiceFactory from the
 * provider and passes it to NetworkModule.provideQueue.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds MailRestApi through NetworkModule.provideQueue from the rest ServiceFactory, not the api
 * ServiceFactory used for okhttp3.OkHttpClient.
 */
public final class MailRestApiFactory implements Factory<app.network.MailRestApi> {
    private final NetworkModule module;

    /**
     * Provider-typed so the ServiceFactory is resolved at each get(), not at construction.
     */
    private final Provider<app.network.ServiceFactory> provider;

    public MailRestApiFactory(NetworkModule module, Provider<app.network.ServiceFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<app.network.MailRestApi> create(NetworkModule module, Provider<app.network.ServiceFactory> provider) {
        return new MailRestApiFactory(module, provider);
    }

    @Override
    public app.network.MailRestApi get() {
        app.network.MailRestApi result = module.provideQueue(provider.get());
        // If provideQueue returns null, checkNotNull throws a NullPointerException with this
        // message and nothing is returned.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
