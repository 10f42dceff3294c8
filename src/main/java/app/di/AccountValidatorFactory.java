package app.di;

import e.c.Factory;

public final class AccountValidatorFactory implements Factory<com.bravolio.mail.account.AccountView> {
  private final MockAppModule module;

  public AccountValidatorFactory(MockAppModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.account.AccountView> create(MockAppModule module) {
    return new AccountValidatorFactory(module);
  }

  @Override
  public com.bravolio.mail.account.AccountView get() {
    // The AccountView is supplied by getAccountSwitcher() on every get() without caching. A null
    // result fails with this message.
    return e.c.Preconditions.checkNotNull(module.getAccountSwitcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
