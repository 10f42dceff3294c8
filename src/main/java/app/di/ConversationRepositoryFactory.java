/*
 * Each get() calls the module afresh, so whether callers share one ConversationCommands is decided
 * only by AccountModule; create() and the constructor yield equivalent factories.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Supplies ConversationCommands through AccountModule.getConversationStore().
 */
public final class ConversationRepositoryFactory implements Factory<com.bravolio.mail.conversation.ConversationCommands> {
  /**
   * The only state, set once in the constructor and never changed.
   */
  private final AccountModule module;

  public ConversationRepositoryFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.conversation.ConversationCommands> create(
      AccountModule module) {
    return new ConversationRepositoryFactory(module);
  }

  @Override
  public com.bravolio.mail.conversation.ConversationCommands get() {
    // A null from getConversationStore() throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getConversationStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
