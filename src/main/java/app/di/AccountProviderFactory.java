/*
 * Adapts AccountModule's account provider method to Dagger's Factory interface for
 * AccountRepository; create() wraps a module in a new factory, and get() delegates to that module.
 */
package app.di;

import com.bravolio.mail.account.AccountRepository;

import dagger.internal.Factory;

/**
 * Each get() calls AccountModule.getAccountIdentity() again and returns its result. Nothing is
 * cached here.
 */
public final class AccountProviderFactory implements Factory<AccountRepository> {
  private final AccountModule component;

  public AccountProviderFactory(AccountModule component) {
    this.component = component;
  }

  @Override
  public AccountRepository get() {
    AccountRepository instance = component.getAccountIdentity();
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never returns null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static Factory<AccountRepository> create(AccountModule component) {
    return new AccountProviderFactory(component);
  }
}
