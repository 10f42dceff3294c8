package app.di;

import com.bravolio.mail.account.AccountRepository;

import e.c.b_2;

/**
 * Each get() calls MockAppModule.getAccountIdentity() again and returns its result. Nothing is
 * cached here.
 */
public final class AccountProviderFactory implements b_2<AccountRepository> {
  private final MockAppModule component;

  public AccountProviderFactory(MockAppModule component) {
    this.component = component;
  }

  @Override
  public AccountRepository get() {
    AccountRepository instance = component.getAccountIdentity();
    e.c.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static b_2<AccountRepository> create(MockAppModule component) {
    return new AccountProviderFactory(component);
  }
}
