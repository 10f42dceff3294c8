/*
 * Adapts TestMockModule.mockConversationLazy to Dagger's Factory for the generic StateDispatcher
 * type, holding only the module reference.
 */
package app.di;

import app.state.StateDispatcher;

import com.bravolio.mail.conversation.ConversationMailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the StateDispatcher of ConversationMailsModel.QueryState from
 * TestMockModule.mockConversationLazy, calling it again for every get().
 */
public final class ProvideConversationStreamFactory implements Factory<StateDispatcher<ConversationMailsModel.QueryState>> {
  private final TestMockModule component;

  public ProvideConversationStreamFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public StateDispatcher<ConversationMailsModel.QueryState> get() {
    // Whether callers share one dispatcher depends on mockConversationLazy, because this factory
    // adds no caching. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(component.mockConversationLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<ConversationMailsModel.QueryState>> create(
      TestMockModule component) {
    return new ProvideConversationStreamFactory(component);
  }
}
