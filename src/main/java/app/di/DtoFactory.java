/*
 * Wraps TestMockModule so the graph can request ConversationLoader through the Factory interface;
 * the static create and the constructor produce identical instances.
 */
package app.di;

import com.bravolio.mail.dto.loaders.ConversationLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ConversationLoader from the test module's mockConversationLoader, called anew on each get.
 */
public final class DtoFactory implements Factory<ConversationLoader> {
  private final TestMockModule component;

  public DtoFactory(TestMockModule component) {
    this.component = component;
  }

  public static Factory<ConversationLoader> create(TestMockModule component) {
    return new DtoFactory(component);
  }

  @Override
  public ConversationLoader get() {
    // A null from mockConversationLoader is not passed on: checkNotNull throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(component.mockConversationLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
