/*
 * Dagger members injector for FlagUpdateAction. Creating it resolves nothing: injectMembers
 * assigns folderRepository, folderStore and conversationRepository from their providers in that
 * order, asking each provider anew on every call.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FlagUpdateActionMembersInjector implements
    MembersInjector<FlagUpdateAction> {
  private final Provider<FolderAliasRepository> folderRepositoryProvider;

  private final Provider<FolderMailStore> folderStoreProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public FlagUpdateActionMembersInjector(
      Provider<FolderAliasRepository> folderRepositoryProvider,
      Provider<FolderMailStore> folderStoreProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.folderStoreProvider = folderStoreProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  /**
   * Static factory taking the providers in constructor order. The three types differ, so the
   * compiler rejects a swapped argument.
   */
  public static MembersInjector<FlagUpdateAction> create(
      Provider<FolderAliasRepository> folderRepositoryProvider,
      Provider<FolderMailStore> folderStoreProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new FlagUpdateActionMembersInjector(folderRepositoryProvider, folderStoreProvider, conversationRepositoryProvider);
  }

  @Override
  public void injectMembers(FlagUpdateAction instance) {
    // A null target throws before any provider is asked, so no field is half-assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether two FlagUpdateAction instances share these objects depends on how each provider is
    // scoped, not on this injector.
    instance.folderRepository = folderRepositoryProvider.get();
    instance.folderStore = folderStoreProvider.get();
    instance.conversationRepository = conversationRepositoryProvider.get();
  }
}
