/*
 * Dagger members injector for FolderUpdateModelImpl that copies three providers into fields named
 * differently from them: accountStoreProvider into accountStore, folderCacheProvider (a
 * UserManager) into folderCache, and accountManagerProvider into mailAccountManager.
 * folderUpdateService is not injected; FolderUpdateModelImpl sets it in attachListeners through
 * mailAccountManager. A null instance throws NullPointerException, and create only wraps the
 * constructor.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.account.AccountManager;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderEditModelImplInjector implements MembersInjector<FolderUpdateModelImpl> {
  private final Provider<AccountFolderLoader> accountStoreProvider;

  private final Provider<UserManager> folderCacheProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public FolderEditModelImplInjector(Provider<AccountFolderLoader> accountStoreProvider,
      Provider<UserManager> folderCacheProvider, Provider<AccountManager> accountManagerProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.folderCacheProvider = folderCacheProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<FolderUpdateModelImpl> create(
      Provider<AccountFolderLoader> accountStoreProvider,
      Provider<UserManager> folderCacheProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new FolderEditModelImplInjector(accountStoreProvider, folderCacheProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(FolderUpdateModelImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountStore = accountStoreProvider.get();
    instance.folderCache = folderCacheProvider.get();
    // mailAccountManager must be set before attachListeners, which looks up the per-account
    // service through it.
    instance.mailAccountManager = accountManagerProvider.get();
  }
}
