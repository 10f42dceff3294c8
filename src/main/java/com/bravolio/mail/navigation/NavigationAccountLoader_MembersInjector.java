/*
 * Assigns NavigationAccountLoader's FolderPresenter, UserManager and AccountManager fields from
 * Dagger Providers. Each injectMembers call asks every provider for an instance, so whether
 * instances are shared depends on how the providers are scoped. The target fields are
 * package-private, so this class has to stay in the same package.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.account.AccountManager;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationAccountLoader_MembersInjector implements MembersInjector<NavigationAccountLoader> {
  private final Provider<FolderPresenter> dataSourceProvider;

  private final Provider<UserManager> dataRepositoryProvider;

  private final Provider<AccountManager> accountRepositoryProvider;

  public NavigationAccountLoader_MembersInjector(Provider<FolderPresenter> dataSourceProvider,
      Provider<UserManager> dataRepositoryProvider,
      Provider<AccountManager> accountRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<NavigationAccountLoader> create(
      Provider<FolderPresenter> dataSourceProvider,
      Provider<UserManager> dataRepositoryProvider,
      Provider<AccountManager> accountRepositoryProvider) {
    return new NavigationAccountLoader_MembersInjector(dataSourceProvider, dataRepositoryProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(NavigationAccountLoader instance) {
    // A null target is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }
}
