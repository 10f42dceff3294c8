/*
 * Dagger members injection for FolderUpdateTask. It stores one FolderAliasRepository provider and
 * copies a value into accountService on each injectMembers call. A null target throws
 * NullPointerException before the provider is queried.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.account.FolderAliasRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderUpdateTaskMembersInjector implements MembersInjector<FolderUpdateTask> {
  private final Provider<FolderAliasRepository> accountService;

  public FolderUpdateTaskMembersInjector(Provider<FolderAliasRepository> accountService) {
    this.accountService = accountService;
  }

  public static MembersInjector<FolderUpdateTask> create(
      Provider<FolderAliasRepository> accountService) {
    return new FolderUpdateTaskMembersInjector(accountService);
  }

  @Override
  public void injectMembers(FolderUpdateTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountService.get();
  }
}
