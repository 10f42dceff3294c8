/*
 * Dagger members injector that fills FolderEditModelImpl's three collaborator fields from
 * providers. Field names do not match the injected types: accountRepository receives an
 * AccountFolderLoader, folderRepository a UserManager and accountManager an AccountManager.
 * folderStore and callback are not injected; attachCallback sets them.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderEditModelImplMembersInjector implements MembersInjector<FolderEditModelImpl> {
  private final Provider<AccountFolderLoader> accountRepositoryProvider;

  private final Provider<UserManager> folderRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public FolderEditModelImplMembersInjector(Provider<AccountFolderLoader> accountRepositoryProvider, Provider<UserManager> folderRepositoryProvider, Provider<AccountManager> accountManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<FolderEditModelImpl> create(Provider<AccountFolderLoader> accountRepositoryProvider, Provider<UserManager> folderRepositoryProvider, Provider<AccountManager> accountManagerProvider) {
    return new FolderEditModelImplMembersInjector(accountRepositoryProvider, folderRepositoryProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(FolderEditModelImpl instance) {
    // A null instance is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountRepository = accountRepositoryProvider.get();
    instance.folderRepository = folderRepositoryProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }
}
