package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.account.AccountFolderService;

import app.state.b_2;

/**
 * Supplies b_2 of AccountFolderService.FolderOperation from TestMockModule.mockAccountLazy, called
 * again on every get.
 */
public final class AccountSetupProvider implements Factory<b_2<AccountFolderService.FolderOperation>> {
  private final TestMockModule component;

  public AccountSetupProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public b_2<AccountFolderService.FolderOperation> get() {
    // A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        component.mockAccountLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<b_2<AccountFolderService.FolderOperation>> create(
      TestMockModule component) {
    return new AccountSetupProvider(component);
  }
}
