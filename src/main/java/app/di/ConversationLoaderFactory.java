/*
 * Builds the StateDispatcher for QueryState by fetching a StorageBackend from its provider and
 * passing it to AppModule.provideConversationLoader. Each get() repeats both calls and refuses a
 * null dispatcher.
 */
package app.di;

import com.bravolio.mail.conversation.ConversationMailsModel.QueryState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds app.state.StateDispatcher<QueryState> through AppModule.provideConversationLoader, using the value from
 * the app.state.executor.StorageBackend provider.
 */
public final class ConversationLoaderFactory implements Factory<app.state.StateDispatcher<QueryState>> {
    private final AppModule module;

    /**
     * Held as a Provider so the StorageBackend is resolved only inside get(), once per call,
     * rather than when the factory is built.
     */
    private final Provider<app.state.executor.StorageBackend> provider;

    public ConversationLoaderFactory(AppModule module, Provider<app.state.executor.StorageBackend> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<app.state.StateDispatcher<QueryState>> create(AppModule module, Provider<app.state.executor.StorageBackend> provider) {
        return new ConversationLoaderFactory(module, provider);
    }

    @Override
    public app.state.StateDispatcher<QueryState> get() {
        app.state.StateDispatcher<QueryState> result = module.provideConversationLoader(provider.get());
        // A NullPointerException with this message is thrown when the module returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
