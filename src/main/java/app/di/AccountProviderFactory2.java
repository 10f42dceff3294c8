package app.di;

import com.bravolio.mail.account.AccountFormView2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountFormView2 by calling AccountModule.getAccountStore on every get(); nothing is
 * cached here.
 */
public final class AccountProviderFactory2 implements Factory<AccountFormView2> {
  private final AccountModule module;

  public AccountProviderFactory2(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountFormView2 get() {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.getAccountStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountFormView2> create(AccountModule module) {
    return new AccountProviderFactory2(module);
  }
}
