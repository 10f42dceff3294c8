/*
 * Dagger factory that forwards each get to the stored test module and guards the result against
 * null; create is equivalent to calling the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.account.AccountManager;

/**
 * Supplies AccountManager from TestMockModule.mockAccountManager, called again on every get;
 * nothing is cached here.
 */
public final class AccountProvider implements Factory<AccountManager> {
  private final TestMockModule component;

  public AccountProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public AccountManager get() {
    // Null from mockAccountManager raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        component.mockAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(TestMockModule component) {
    return new AccountProvider(component);
  }
}
