/*
 * Returns the AccountsRefreshController from TestMockModule.mockAccountsRefreshController(),
 * asking the module again on each get() with no caching here.
 */
package app.di;

import dagger.internal.Factory;

public final class SessionHolderFactory implements Factory<app.accountmanager.AccountsRefreshController> {
  private final TestMockModule module;

  public SessionHolderFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<app.accountmanager.AccountsRefreshController> create(TestMockModule module) {
    return new SessionHolderFactory(module);
  }

  @Override
  public app.accountmanager.AccountsRefreshController get() {
    // A null controller throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockAccountsRefreshController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
