/*
 * Adapts AccountModule.getAccountSettings into a Factory of AccountListSource. Each get() calls
 * the module again and rejects a null result.
 */
package app.di;

import com.bravolio.mail.account.AccountListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModuleAccountListSourceFactory implements Factory<AccountListSource> {
  private final AccountModule module;

  public AccountModuleAccountListSourceFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountListSource get() {
    // If getAccountSettings returns null, checkNotNull throws NullPointerException with the given
    // message, so callers never receive null.
    return Preconditions.checkNotNull(module.getAccountSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountListSource> create(AccountModule module) {
    return new AccountModuleAccountListSourceFactory(module);
  }
}
