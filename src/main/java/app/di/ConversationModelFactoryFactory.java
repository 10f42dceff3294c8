/*
 * Wraps AppModule.provideConversationModelFactory so the graph can request a
 * ConversationModelFactory; each get calls the module again.
 */
package app.di;

import com.bravolio.mail.conversation.ConversationModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationModelFactoryFactory implements Factory<ConversationModelFactory> {
    private final AppModule module;

    public ConversationModelFactoryFactory(AppModule module) {
        this.module = module;
    }

    public static Factory<ConversationModelFactory> create(AppModule module) {
        return new ConversationModelFactoryFactory(module);
    }

    @Override
    public ConversationModelFactory get() {
        // The null check makes a missing module value fail right here with NullPointerException
        // instead of at a later use.
        return Preconditions.checkNotNull(module.provideConversationModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
