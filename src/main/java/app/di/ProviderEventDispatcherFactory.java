/*
 * Supplies a StateDispatcher of ProviderEvent through AppModule.provideProviderEventDispatcher,
 * which takes a StorageBackend. Construction only stores the module and the backend provider.
 * get() asks the provider for a backend, hands it to the module and rejects a null dispatcher with
 * NullPointerException.
 */
package app.di;

import com.bravolio.mail.account.AccountProviderRepository.ProviderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The app.state.executor.StorageBackend dependency is pulled from its provider inside get(), so it is resolved per call,
 * not when this factory is built.
 */
public final class ProviderEventDispatcherFactory implements Factory<app.state.StateDispatcher<ProviderEvent>> {
    private final AppModule module;

    private final Provider<app.state.executor.StorageBackend> provider;

    public ProviderEventDispatcherFactory(AppModule module, Provider<app.state.executor.StorageBackend> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<app.state.StateDispatcher<ProviderEvent>> create(AppModule module,
                                                          Provider<app.state.executor.StorageBackend> provider) {
        return new ProviderEventDispatcherFactory(module, provider);
    }

    @Override
    public app.state.StateDispatcher<ProviderEvent> get() {
        // Nothing here holds the first backend, so whether repeated calls see the same one depends
        // on how the provider is scoped.
        return Preconditions.checkNotNull(module.provideProviderEventDispatcher(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
