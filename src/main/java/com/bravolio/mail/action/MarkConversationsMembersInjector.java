package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the account, folders and conversations fields of a MarkConversationsAction, calling get()
 * on each provider per injection.
 */
public final class MarkConversationsMembersInjector implements MembersInjector<MarkConversationsAction> {
  private final Provider<FolderAliasRepository> accountProvider;
  private final Provider<FolderMailStore> folderProvider;
  private final Provider<ConversationRepository> conversationProvider;

  public MarkConversationsMembersInjector(
      Provider<FolderAliasRepository> accountProvider,
      Provider<FolderMailStore> folderProvider,
      Provider<ConversationRepository> conversationProvider) {  
    this.accountProvider = accountProvider;
    this.folderProvider = folderProvider;
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<MarkConversationsAction> create(
      Provider<FolderAliasRepository> accountProvider,
      Provider<FolderMailStore> folderProvider,
      Provider<ConversationRepository> conversationProvider) {  
    return new MarkConversationsMembersInjector(accountProvider, folderProvider, conversationProvider);
  }

  @Override
  public void injectMembers(MarkConversationsAction instance) {
    // A null instance is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.account = accountProvider.get();
    instance.folders = folderProvider.get();
    instance.conversations = conversationProvider.get();
  }
}
