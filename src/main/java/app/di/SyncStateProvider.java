/*
 * Dagger factory supplying a ConversationSequence from TestMockModule.createConversationSequence
 * on every get; nothing is kept between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ids.ConversationSequence;

public final class SyncStateProvider implements Factory<ConversationSequence> {
  /**
   * Module shared by all gets.
   */
  private final TestMockModule component;

  public SyncStateProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public ConversationSequence get() {
    // A null sequence throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        component.createConversationSequence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationSequence> create(TestMockModule component) {
    return new SyncStateProvider(component);
  }
}
