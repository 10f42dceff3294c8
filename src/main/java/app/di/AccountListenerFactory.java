/*
 * Lets the graph obtain an AccountListener from TestMockModule, rejecting a null result.
 */
package app.di;

import d.j.a.n.accounts.AccountListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountListener from the test module's createAccountListener, called again on each
 * get.
 */
public final class AccountListenerFactory implements Factory<AccountListener> {
  /**
   * The only dependency, so get has no call-order requirement.
   */
  private final TestMockModule component;

  public AccountListenerFactory(TestMockModule component) {
    this.component = component;
  }

  public static Factory<AccountListener> create(TestMockModule component) {
    return new AccountListenerFactory(component);
  }

  @Override
  public AccountListener get() {
    // checkNotNull turns a null listener into a NullPointerException with the quoted message; a
    // non-null one is returned unchanged.
    return Preconditions.checkNotNull(component.createAccountListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
