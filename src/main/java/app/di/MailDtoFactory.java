package app.di;

import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MailDaoSession by calling AccountComponent.mockDtoMapper on every get(); nothing is
 * cached here.
 */
public final class MailDtoFactory implements Factory<MailDaoSession> {
  private final AccountComponent module;

  public MailDtoFactory(AccountComponent module) {
    this.module = module;
  }

  @Override
  public MailDaoSession get() {
    // A null from the component throws NullPointerException.
    return Preconditions.checkNotNull(module.mockDtoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailDaoSession> create(AccountComponent module) {
    return new MailDtoFactory(module);
  }
}
