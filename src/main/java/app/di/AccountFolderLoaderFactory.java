/*
 * Hands the object graph an AccountFolderLoader taken from the AccountModule it wraps, refusing a
 * null result.
 */
package app.di;

import com.bravolio.mail.account.AccountFolderLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountFolderLoader by calling AccountModule.getAccountStore on every get(); nothing is
 * cached here.
 */
public final class AccountFolderLoaderFactory implements Factory<AccountFolderLoader> {
  /**
   * The only state; get delegates to this module each time and keeps nothing else between calls.
   */
  private final AccountModule module;

  public AccountFolderLoaderFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountFolderLoader get() {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // an injection site.
    return Preconditions.checkNotNull(module.getAccountStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equal to calling the constructor; it does not check the module for null.
   */
  public static Factory<AccountFolderLoader> create(AccountModule module) {
    return new AccountFolderLoaderFactory(module);
  }
}
