package app.di;

import e.c.Factory;

/**
 * Supplies ConversationCommands through MockAppModule.getConversationStore().
 */
public final class ConversationRepositoryFactory implements Factory<com.bravolio.mail.conversation.ConversationCommands> {
  private final MockAppModule module;

  public ConversationRepositoryFactory(MockAppModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.conversation.ConversationCommands> create(
      MockAppModule module) {
    return new ConversationRepositoryFactory(module);
  }

  @Override
  public com.bravolio.mail.conversation.ConversationCommands get() {
    // Each get() makes a fresh module call, and a null result fails here rather than reaching
    // injection.
    return e.c.Preconditions.checkNotNull(module.getConversationStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
