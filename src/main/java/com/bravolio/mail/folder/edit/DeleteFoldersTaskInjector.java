/*
 * Dagger members injector that gives DeleteFolderTask.DeleteFoldersTask its FolderAliasRepository
 * through the accountService field, which the task's load uses for removeFolders. The task's
 * constructor injects before storing its folder list. A null instance throws NullPointerException,
 * and create only wraps the constructor.
 */
package com.bravolio.mail.folder.edit;

import com.bravolio.mail.account.FolderAliasRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteFoldersTaskInjector implements MembersInjector<DeleteFolderTask.DeleteFoldersTask> {
  private final Provider<FolderAliasRepository> accountServiceProvider;

  public DeleteFoldersTaskInjector(Provider<FolderAliasRepository> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<DeleteFolderTask.DeleteFoldersTask> create(Provider<FolderAliasRepository> accountServiceProvider) {
    return new DeleteFoldersTaskInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(DeleteFolderTask.DeleteFoldersTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }
}
