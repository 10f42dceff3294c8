package app.di;

import app.state.StateDispatcher;

import com.bravolio.mail.conversation.ConversationModel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the StateDispatcher of ConversationModel2.QueryState from
 * TestMockModule.mockConversationLazy, calling it again for every get().
 */
public final class ProvideConversationStreamFactory implements Factory<StateDispatcher<ConversationModel2.QueryState>> {
  private final TestMockModule component;

  public ProvideConversationStreamFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public StateDispatcher<ConversationModel2.QueryState> get() {
    // Null is rejected here with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(component.mockConversationLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<ConversationModel2.QueryState>> create(
      TestMockModule component) {
    return new ProvideConversationStreamFactory(component);
  }
}
