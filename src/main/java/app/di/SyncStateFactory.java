/*
 * Exposes AppModule.provideAccountsRefreshController as a Factory of AccountsRefreshController,
 * with no other inputs.
 */
package app.di;

import app.accountmanager.AccountsRefreshController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncStateFactory implements Factory<AccountsRefreshController> {
  private final AppModule module;

  public SyncStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountsRefreshController get() {
    // This factory keeps no instance, so each get() calls the module, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideAccountsRefreshController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountsRefreshController> create(AppModule module) {
    return new SyncStateFactory(module);
  }
}
