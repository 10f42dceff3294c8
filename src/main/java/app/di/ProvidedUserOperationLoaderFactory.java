/*
 * Produces a StateDispatcher of UserManager.Operation by pulling a StorageBackend from the
 * injected Provider and passing it to AppModule.provideUserOperationLoader. Each get() repeats
 * both calls and null-checks the dispatcher, so no instance is held here.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidedUserOperationLoaderFactory implements Factory<app.state.StateDispatcher<app.accountmanager.UserManager.Operation>> {
    private final AppModule module;

    /**
     * Asked for a StorageBackend once per get(), immediately before provideUserOperationLoader
     * runs.
     */
    private final Provider<app.state.executor.StorageBackend> provider;

    public ProvidedUserOperationLoaderFactory(AppModule module,
                               Provider<app.state.executor.StorageBackend> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public app.state.StateDispatcher<app.accountmanager.UserManager.Operation> get() {
        app.state.StateDispatcher<app.accountmanager.UserManager.Operation> userOperationLoader = module.provideUserOperationLoader(provider.get());
        // A null dispatcher raises NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(userOperationLoader, "Cannot return null from a non-@Nullable @Provides method");
        return userOperationLoader;
    }

    public static Factory<app.state.StateDispatcher<app.accountmanager.UserManager.Operation>> create(
            AppModule module, Provider<app.state.executor.StorageBackend> provider) {
        return new app.di.ProvidedUserOperationLoaderFactory(module, provider);
    }
}
