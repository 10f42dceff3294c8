/*
 * Produces a StateDispatcher of OutboxModel.Operation by pulling a StorageBackend from the
 * injected Provider and passing it to AppModule.provideOutboxLoader. get() performs both steps on
 * every call and null-checks the dispatcher, caching nothing. ProvidedUserOperationLoaderFactory
 * follows the same path for UserManager.Operation.
 */
package app.di;

import com.bravolio.mail.outbox.OutboxModel.Operation;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds the OutboxModel.Operation holder from AppModule.provideOutboxLoader, fed with an app.state.executor.StorageBackend
 * read from the provider.
 */
public final class ProvidedOutboxLoaderFactory implements Factory<app.state.StateDispatcher<Operation>> {
    private final AppModule module;

    /**
     * Source of the StorageBackend; asked once per get(), before provideOutboxLoader runs.
     */
    private final Provider<app.state.executor.StorageBackend> provider;

    public ProvidedOutboxLoaderFactory(AppModule module,
                                  Provider<app.state.executor.StorageBackend> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public app.state.StateDispatcher<Operation> get() {
        app.state.StateDispatcher<Operation> outboxLoader = module.provideOutboxLoader(provider.get());
        // A null from provideOutboxLoader raises NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(outboxLoader, "Cannot return null from a non-@Nullable @Provides method");
        return outboxLoader;
    }

    public static Factory<app.state.StateDispatcher<Operation>> create(AppModule module,
                                                                 Provider<app.state.executor.StorageBackend> provider
    ) {
        return new ProvidedOutboxLoaderFactory(module, provider);
    }
}
