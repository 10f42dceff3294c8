package app.di;

import dagger.internal.Factory;

public final class AccountManagerFactory implements Factory<com.bravolio.mail.account.ErrorHandler> {
  private final AppModule2 module;

  public AccountManagerFactory(AppModule2 module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.account.ErrorHandler> create(AppModule2 module) {
    return new AccountManagerFactory(module);
  }

  @Override
  public com.bravolio.mail.account.ErrorHandler get() {
    // The ErrorHandler is supplied by provideAccountSession() from AppModule2 every time. A null
    // result fails with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAccountSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
