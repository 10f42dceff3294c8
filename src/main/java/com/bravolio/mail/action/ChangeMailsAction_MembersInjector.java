/*
 * Fills two fields of ChangeMailsAction: the folder factory, which it uses to find the open folder
 * lists' controllers, and the store, which loads conversations that a source list does not hold.
 * Each provider is read once per injectMembers call. The action's pendingActions field is not
 * touched here.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link ChangeMailsAction}, in the form Dagger generates it. */
public final class ChangeMailsAction_MembersInjector implements MembersInjector<ChangeMailsAction> {
  private final Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> foldersProvider;
  private final Provider<com.bravolio.mail.folder.FolderMailStore> folderStoreProvider;

  public ChangeMailsAction_MembersInjector(Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> foldersProvider, Provider<com.bravolio.mail.folder.FolderMailStore> folderStoreProvider) {
    this.foldersProvider = foldersProvider;
    this.folderStoreProvider = folderStoreProvider;
  }

  public static MembersInjector<ChangeMailsAction> create(Provider<com.bravolio.mail.folder.FolderEnvelopesFactory> foldersProvider, Provider<com.bravolio.mail.folder.FolderMailStore> folderStoreProvider) {
    return new ChangeMailsAction_MembersInjector(foldersProvider, folderStoreProvider);
  }

  @Override
  public void injectMembers(ChangeMailsAction instance) {
    // Both fields must be set before onStart runs, since moving conversations reaches folders
    // through controllerOf and folderStore through collectConversations; the order between these
    // two calls does not matter.
    injectFolders(instance, foldersProvider.get());
    injectFolderStore(instance, folderStoreProvider.get());
  }

  /**
   * Each static setter only assigns its field, so callers can set one dependency without a
   * provider.
   */
  public static void injectFolders(ChangeMailsAction instance, com.bravolio.mail.folder.FolderEnvelopesFactory folders) {
    instance.folders = folders;
  }

  public static void injectFolderStore(ChangeMailsAction instance, com.bravolio.mail.folder.FolderMailStore folderStore) {
    instance.folderStore = folderStore;
  }
}
