/*
 * Dagger factory producing a typed state dispatcher for folder operations: get delegates to the
 * stored test module and rejects null, and create simply wraps the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.account.AccountFolderService;

import app.state.StateDispatcher;

/**
 * Supplies StateDispatcher of AccountFolderService.FolderOperation from TestMockModule.mockAccountLazy, called
 * again on every get.
 */
public final class AccountSetupProvider implements Factory<StateDispatcher<AccountFolderService.FolderOperation>> {
  private final TestMockModule component;

  public AccountSetupProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public StateDispatcher<AccountFolderService.FolderOperation> get() {
    // Nothing is kept here, so whether callers share one dispatcher is decided by mockAccountLazy;
    // a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        component.mockAccountLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<AccountFolderService.FolderOperation>> create(
      TestMockModule component) {
    return new AccountSetupProvider(component);
  }
}
