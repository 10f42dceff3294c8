/*
 * Dagger factory for AccountDtoDao. On each get() it resolves a MailDaoSession from
 * dtoFactoryProvider, passes it to AppModule.provideAccountDao and returns the result only if it
 * is non-null. Nothing is cached, so every request repeats both the session lookup and the module
 * call.
 */
package app.di;

import com.bravolio.mail.dto.AccountDtoDao;

import com.bravolio.mail.dto.MailDaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAccountDtoDaoFactory implements Factory<AccountDtoDao> {
  private final AppModule component;

  private final Provider<MailDaoSession> dtoFactoryProvider;

  public ProvideAccountDtoDaoFactory(AppModule component,
      Provider<MailDaoSession> dtoFactoryProvider) {
    this.component = component;
    this.dtoFactoryProvider = dtoFactoryProvider;
  }

  @Override
  public AccountDtoDao get() {
    return Preconditions.checkNotNull(component.provideAccountDao(dtoFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountDtoDao> create(AppModule component,
      Provider<MailDaoSession> dtoFactoryProvider) {
    return new ProvideAccountDtoDaoFactory(component, dtoFactoryProvider);
  }
}
