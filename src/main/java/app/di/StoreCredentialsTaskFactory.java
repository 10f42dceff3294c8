/*
 * Supplies a StoreCredentialsTask to the dependency graph by passing a freshly provided
 * CustomerDataProvider to the app module's provider method, and rejects a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreCredentialsTaskFactory implements Factory<app.accountmanager.StoreCredentialsTask> {
    private final AppModule module;

    private final Provider<app.inject.module.CustomerDataProvider> provider;

    public StoreCredentialsTaskFactory(AppModule module,
                             Provider<app.inject.module.CustomerDataProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<app.accountmanager.StoreCredentialsTask> create(AppModule module, Provider<app.inject.module.CustomerDataProvider> provider) {
        return new StoreCredentialsTaskFactory(module, provider);
    }

    @Override
    public app.accountmanager.StoreCredentialsTask get() {
        // The CustomerDataProvider is taken from its provider on every call, so that provider's
        // scope decides whether tasks share one instance.
        app.accountmanager.StoreCredentialsTask result = module.provideStoreCredentialsTask(provider.get());
        // A null from the module throws NullPointerException here instead of reaching the class
        // being injected.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
