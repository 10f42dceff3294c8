/*
 * Exposes a MailDaoSession taken from TestMockModule.mockDtoMapper through the Factory interface.
 * Its type matches the Provider of MailDaoSession that the DAO factories here accept.
 */
package app.di;

import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailDaoSession by calling TestMockModule.mockDtoMapper on every get(); nothing is
 * cached here.
 */
public final class MailDtoFactory implements Factory<MailDaoSession> {
  private final TestMockModule module;

  public MailDtoFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public MailDaoSession get() {
    // A null session throws NullPointerException here, on each get() that sees it.
    return Preconditions.checkNotNull(module.mockDtoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailDaoSession> create(TestMockModule module) {
    return new MailDtoFactory(module);
  }
}
