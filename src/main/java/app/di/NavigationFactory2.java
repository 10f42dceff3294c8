package app.di;

import d.j.a.n.accounts.AccountListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountListener from the test module's createAccountListener, called again on each
 * get.
 */
public final class NavigationFactory2 implements Factory<AccountListener> {
  private final TestMockModule component;

  public NavigationFactory2(TestMockModule component) {
    this.component = component;
  }

  public static Factory<AccountListener> create(TestMockModule component) {
    return new NavigationFactory2(component);
  }

  @Override
  public AccountListener get() {
    // A null listener throws NullPointerException here.
    return Preconditions.checkNotNull(component.createAccountListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
