/*
 * Adapts AccountModule.getAccountSwitcher() into a Factory of AccountView, delegating on every
 * get() without storing the result.
 */
package app.di;

import dagger.internal.Factory;

public final class AccountValidatorFactory implements Factory<com.bravolio.mail.account.AccountView> {
  private final AccountModule module;

  public AccountValidatorFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.account.AccountView> create(AccountModule module) {
    return new AccountValidatorFactory(module);
  }

  @Override
  public com.bravolio.mail.account.AccountView get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getAccountSwitcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
