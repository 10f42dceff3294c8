/*
 * Exposes AppModule.provideConversationSequence as a Factory of ConversationSequence, taking no
 * other inputs.
 */
package app.di;

import app.ids.ConversationSequence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReminderFactory implements Factory<ConversationSequence> {
  private final AppModule module;

  public ReminderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConversationSequence get() {
    // Each get() calls the module again, and a null sequence throws NullPointerException.
    return Preconditions.checkNotNull(module.provideConversationSequence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationSequence> create(AppModule module) {
    return new ReminderFactory(module);
  }
}
