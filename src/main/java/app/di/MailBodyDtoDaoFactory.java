/*
 * Hands out the MailBodyDtoDao from TestMockModule.mockBodyDao(), asking the module on each get()
 * and holding no instance of its own.
 */
package app.di;

import com.bravolio.mail.dto.MailBodyDtoDao;

import dagger.internal.Factory;

public final class MailBodyDtoDaoFactory implements Factory<MailBodyDtoDao> {
  private final TestMockModule module;

  public MailBodyDtoDaoFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<MailBodyDtoDao> create(TestMockModule module) {
    return new MailBodyDtoDaoFactory(module);
  }

  @Override
  public MailBodyDtoDao get() {
    // checkNotNull rejects a null DAO with a NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockBodyDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
