/*
 * Dagger members injector that supplies a MoveConversationsAction with its folder repository and
 * the two stores that moveEntry reads and writes.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MoveConversationsMembersInjector
    implements MembersInjector<MoveConversationsAction> {

  private final Provider<FolderAliasRepository> accountManagerProvider;

  private final Provider<FolderMailStore> folderManagerProvider;

  private final Provider<ConversationRepository> conversationProvider;

  /**
   * Stores the three providers, and nothing is resolved until injectMembers.
   */
  public MoveConversationsMembersInjector(
      Provider<FolderAliasRepository> accountManagerProvider, 
      Provider<FolderMailStore> folderManagerProvider, 
      Provider<ConversationRepository> conversationProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<MoveConversationsAction> create(
      Provider<FolderAliasRepository> accountManagerProvider, 
      Provider<FolderMailStore> folderManagerProvider, 
      Provider<ConversationRepository> conversationProvider) {
    return new MoveConversationsMembersInjector(accountManagerProvider, folderManagerProvider, conversationProvider);
  }

  @Override
  public void injectMembers(MoveConversationsAction instance) {
    if (instance == null) {
      // A null action fails before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The FolderAliasRepository feeds accountManager, used for the folder counters; the
    // FolderMailStore feeds folderManager and the ConversationRepository feeds
    // conversationManager.
    instance.accountManager = accountManagerProvider.get();
    instance.folderManager = folderManagerProvider.get();
    instance.conversationManager = conversationProvider.get();
  }
}
