package app.di;

import com.bravolio.mail.conversation.QueryState;

import e.c.Factory;
import e.c.Preconditions;

import g.a.Provider;

/**
 * Builds f.a.b.b_2<QueryState> through AppModule.provideConversationLoader, using the value from
 * the f.a.b.c.a_2 provider.
 */
public final class ConversationLoaderFactory implements Factory<f.a.b.b_2<QueryState>> {
    private final AppModule module;

    private final Provider<f.a.b.c.a_2> provider;

    public ConversationLoaderFactory(AppModule module, Provider<f.a.b.c.a_2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<f.a.b.b_2<QueryState>> create(AppModule module, Provider<f.a.b.c.a_2> provider) {
        return new ConversationLoaderFactory(module, provider);
    }

    @Override
    public f.a.b.b_2<QueryState> get() {
        // The provider is asked again on every get(), and a null result from the module is
        // rejected.
        f.a.b.b_2<QueryState> result = module.provideConversationLoader(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
