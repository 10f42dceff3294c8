/*
 * Dagger members injector that sets accountService on CopyFoldersTask.CopyFoldersUpdateTask from a
 * FolderAliasRepository provider; that one field serves both the removeFolders and saveFolders
 * calls in the task's load. create only wraps the constructor, and a null instance throws
 * NullPointerException.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.FolderAliasRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CopyFoldersUpdateTaskInjector implements MembersInjector<CopyFoldersTask.CopyFoldersUpdateTask> {
  private final Provider<FolderAliasRepository> accountServiceProvider;

  public CopyFoldersUpdateTaskInjector(Provider<FolderAliasRepository> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<CopyFoldersTask.CopyFoldersUpdateTask> create(Provider<FolderAliasRepository> accountServiceProvider) {
    return new CopyFoldersUpdateTaskInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(CopyFoldersTask.CopyFoldersUpdateTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }
}
