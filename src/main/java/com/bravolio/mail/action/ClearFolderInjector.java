/*
 * Dagger members injector for the nested SendDraftAction.LoadDraftTask. It keeps a FolderMailStore
 * provider and sets the task's folderService from it each time injectMembers runs.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.folder.FolderMailStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClearFolderInjector implements
    MembersInjector<SendDraftAction.LoadDraftTask> {
  private final Provider<FolderMailStore> folderProvider;

  public ClearFolderInjector(Provider<FolderMailStore> folderProvider) {
    this.folderProvider = folderProvider;
  }

  public static MembersInjector<SendDraftAction.LoadDraftTask> create(
      Provider<FolderMailStore> folderProvider) {
    return new ClearFolderInjector(folderProvider);
  }

  @Override
  public void injectMembers(SendDraftAction.LoadDraftTask instance) {
    // Null targets throw before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so folderService must stay visible to this package.
    instance.folderService = folderProvider.get();
  }
}
