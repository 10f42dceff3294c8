package app.di;

import dagger.internal.Factory;

public final class AccountManagerFactory implements Factory<com.bravolio.mail.account.ErrorHandler> {
  private final PresentationModule module;

  public AccountManagerFactory(PresentationModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.account.ErrorHandler> create(PresentationModule module) {
    return new AccountManagerFactory(module);
  }

  @Override
  public com.bravolio.mail.account.ErrorHandler get() {
    // The ErrorHandler is supplied by provideAccountSession() from PresentationModule every time. A null
    // result fails with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAccountSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
