/*
 * Adapts TestMockModule.mockMailContactDao into a Factory of MailMailContactDtoDao for dependents
 * that need that DAO type.
 */
package app.di;

import com.bravolio.mail.dto.MailMailContactDtoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailMailContactDtoDao by calling TestMockModule.mockMailContactDao on every get();
 * nothing is cached here.
 */
public final class MailContactDtoDaoFactory implements Factory<MailMailContactDtoDao> {
  private final TestMockModule module;

  public MailContactDtoDaoFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public MailMailContactDtoDao get() {
    // A non-null result passes through unchanged, and a null result throws NullPointerException
    // with the message.
    return Preconditions.checkNotNull(module.mockMailContactDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailMailContactDtoDao> create(TestMockModule module) {
    return new MailContactDtoDaoFactory(module);
  }
}
