/*
 * Returns the ConversationDtoDao from TestMockModule.mockConversationDao(), calling the module
 * again on every get() with nothing cached here.
 */
package app.di;

import com.bravolio.mail.dto.ConversationDtoDao;

import dagger.internal.Factory;

public final class ConversationDtoDaoFactory implements Factory<ConversationDtoDao> {
  private final TestMockModule module;

  public ConversationDtoDaoFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<ConversationDtoDao> create(TestMockModule module) {
    return new ConversationDtoDaoFactory(module);
  }

  @Override
  public ConversationDtoDao get() {
    // A null DAO makes checkNotNull throw NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockConversationDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
