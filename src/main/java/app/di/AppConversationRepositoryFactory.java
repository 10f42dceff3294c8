/*
 * Supplies a ConversationRepository by passing each get() to
 * AppModule.provideConversationRepository. There is no caching, and the module's result is checked
 * for null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConversationRepositoryFactory implements Factory<com.bravolio.mail.conversation.ConversationRepository> {
    private final AppModule module;

    /**
     * Only the module is held; the factory has no other dependencies and no mutable state.
     */
    public AppConversationRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.conversation.ConversationRepository> create(AppModule module) {
        return new AppConversationRepositoryFactory(module);
    }

    @Override
    public com.bravolio.mail.conversation.ConversationRepository get() {
        com.bravolio.mail.conversation.ConversationRepository result = module.provideConversationRepository();
        // A null result throws a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
