/*
 * Dagger members injector that fills the folderStore field of CreateFolderTask.SaveFoldersTask
 * with a FolderAliasRepository taken from its provider. The static create factory only wraps the
 * constructor, and injectMembers throws NullPointerException on a null instance before the
 * provider is read.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.FolderAliasRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountServiceInjector implements MembersInjector<CreateFolderTask.SaveFoldersTask> {
  private final Provider<FolderAliasRepository> accountProvider;

  public AccountServiceInjector(Provider<FolderAliasRepository> accountProvider) {
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<CreateFolderTask.SaveFoldersTask> create(Provider<FolderAliasRepository> accountProvider) {
    return new AccountServiceInjector(accountProvider);
  }

  @Override
  public void injectMembers(CreateFolderTask.SaveFoldersTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderStore = accountProvider.get();
  }
}
