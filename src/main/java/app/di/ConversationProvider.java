package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.internal.Factory;

public final class ConversationProvider implements Factory<ConversationRepository> {
  private final TestMockModule module;

  public ConversationProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<ConversationRepository> create(TestMockModule module) {
    return new ConversationProvider(module);
  }

  @Override
  public ConversationRepository get() {
    // The ConversationRepository binding delegates to mockConversationRepository each time. This class
    // caches nothing, and a null result throws before returning.
    ConversationRepository model = module.mockConversationRepository();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
