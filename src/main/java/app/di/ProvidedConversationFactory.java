/*
 * Supplies ConversationCommands by calling PresentationModule.provideConversationModel on each
 * get(); whether calls share one instance depends on the module, since this class caches nothing.
 */
package app.di;

import com.bravolio.mail.conversation.ConversationCommands;

import dagger.internal.Factory;

/**
 * Binds ConversationCommands from PresentationModule.provideConversationModel, which takes no inputs.
 */
public final class ProvidedConversationFactory implements Factory<ConversationCommands> {
    private final app.di.PresentationModule module;

    public ProvidedConversationFactory(app.di.PresentationModule module) {
        this.module = module;
    }

    @Override
    public ConversationCommands get() {
        ConversationCommands conversationModel = module.provideConversationModel();
        // A null from provideConversationModel ends here as a NullPointerException with this
        // message, so no caller gets null.
        dagger.internal.Preconditions.checkNotNull(conversationModel, "Cannot return null from a non-@Nullable @Provides method");
        return conversationModel;
    }

    public static Factory<ConversationCommands> create(
            app.di.PresentationModule module) {
        return new ProvidedConversationFactory(module);
    }
}
