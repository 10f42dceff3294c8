/*
 * Dagger members injector that sets FolderSequence's folder store from the provider and throws
 * NullPointerException on a null instance. The store must be set during register, because the
 * counter's constructor calls reset, and so initialValue, right afterwards.
 */
package app.ids;

import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderSequenceInjector implements MembersInjector<FolderSequence> {
  private final Provider<FolderMailStore> folderStoreProvider;

  public FolderSequenceInjector(Provider<FolderMailStore> folderStoreProvider) {
    this.folderStoreProvider = folderStoreProvider;
  }

  public static MembersInjector<FolderSequence> create(Provider<FolderMailStore> folderStoreProvider) {
    return new FolderSequenceInjector(folderStoreProvider);
  }

  @Override
  public void injectMembers(FolderSequence instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderStore = folderStoreProvider.get();
  }
}
