/*
 * Supplies AccountService instances by passing every get() to TestMockModule.mockAccountService.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.accountmanager.AccountService;

import dagger.internal.Factory;

public final class SyncProvider implements Factory<AccountService> {
  private final TestMockModule module;

  public SyncProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<AccountService> create(TestMockModule module) {
    return new SyncProvider(module);
  }

  @Override
  public AccountService get() {
    // The service is returned unchanged and not cached; a null from mockAccountService makes
    // checkNotNull throw NullPointerException when get() runs.
    AccountService model = module.mockAccountService();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
