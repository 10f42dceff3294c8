/*
 * Supplies the AccountManager binding by asking AppModule.provideAccountManager for a result on
 * each get() and rejecting null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.account.AccountManager;

import dagger.internal.Factory;

public final class AccountGroupProvider implements Factory<AccountManager> {
  private final AppModule module;

  public AccountGroupProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<AccountManager> create(AppModule module) {
    return new AccountGroupProvider(module);
  }

  @Override
  public AccountManager get() {
    // Nothing is stored between calls, so whether callers share one AccountManager depends on
    // AppModule; a null here makes checkNotNull throw NullPointerException.
    AccountManager model = module.provideAccountManager();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
