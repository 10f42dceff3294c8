package app.di;

import com.bravolio.mail.conversation.ConversationCommands;

import dagger.internal.Factory;

/**
 * Binds ConversationCommands from AppModule2.provideConversationModel, which takes no inputs.
 */
public final class ProvidedConversationFactory implements Factory<ConversationCommands> {
    private final app.di.AppModule2 module;

    public ProvidedConversationFactory(app.di.AppModule2 module) {
        this.module = module;
    }

    @Override
    public ConversationCommands get() {
        // provideConversationModel runs on each get(), with no result kept here.
        ConversationCommands conversationModel = module.provideConversationModel();
        dagger.internal.Preconditions.checkNotNull(conversationModel, "Cannot return null from a non-@Nullable @Provides method");
        return conversationModel;
    }

    public static Factory<ConversationCommands> create(
            app.di.AppModule2 module) {
        return new ProvidedConversationFactory(module);
    }
}
