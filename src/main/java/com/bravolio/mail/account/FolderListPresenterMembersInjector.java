/*
 * Fills the three repository fields of a FolderListPresenter from providers. Each provider is
 * asked once per injectMembers call. The static create method and the constructor take the
 * providers in the same order and give the same result.
 */
package com.bravolio.mail.account;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderListPresenterMembersInjector implements MembersInjector<FolderListPresenter> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<FolderPresenter> folderPresenterProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public FolderListPresenterMembersInjector(Provider<UserManager> userManagerProvider, Provider<FolderPresenter> folderPresenterProvider, Provider<AccountManager> accountManagerProvider) {  
    this.userManagerProvider = userManagerProvider;
    this.folderPresenterProvider = folderPresenterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<FolderListPresenter> create(Provider<UserManager> userManagerProvider, Provider<FolderPresenter> folderPresenterProvider, Provider<AccountManager> accountManagerProvider) {  
      return new FolderListPresenterMembersInjector(userManagerProvider, folderPresenterProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(FolderListPresenter instance) {  
    // A null instance fails before any provider is asked, so no dependency is built for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider and field names do not line up: UserManager goes into accountRepository,
    // FolderPresenter into folderRepository and AccountManager into folderSyncRepository. Keep
    // this pairing when changing the presenter's field types or the provider order.
    instance.accountRepository = userManagerProvider.get();  
    instance.folderRepository = folderPresenterProvider.get();  
    instance.folderSyncRepository = accountManagerProvider.get();  
  }

}
