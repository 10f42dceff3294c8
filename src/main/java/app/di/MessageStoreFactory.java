package app.di;

import dagger.internal.Factory;

public final class MessageStoreFactory implements Factory<com.bravolio.mail.dto.MailBodyFtsDao> {
  private final TestMockModule module;

  public MessageStoreFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.dto.MailBodyFtsDao> create(TestMockModule module) {
    return new MessageStoreFactory(module);
  }

  @Override
  public com.bravolio.mail.dto.MailBodyFtsDao get() {
    // The MailBodyFtsDao is taken from mockMailBodyFtsDao() each time get() runs. A null result fails
    // with this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockMailBodyFtsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
