/*
 * Exposes the test module's mockConversationRepo as the ConversationModelFactory binding.
 */
package app.di;

import com.bravolio.mail.conversation.ConversationModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationFactory implements Factory<ConversationModelFactory> {
  private final TestMockModule component;

  public ConversationFactory(TestMockModule component) {
    this.component = component;
  }

  public static Factory<ConversationModelFactory> create(TestMockModule component) {
    return new ConversationFactory(component);
  }

  @Override
  public ConversationModelFactory get() {
    // Called on every get with no caching; if mockConversationRepo returns null, checkNotNull
    // throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(component.mockConversationRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
