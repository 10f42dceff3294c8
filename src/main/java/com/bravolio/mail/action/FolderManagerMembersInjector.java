/*
 * Dagger members injector that gives a DeleteMoveConversationsActionFilter the two stores its
 * filterMoved step reads.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FolderManagerMembersInjector
    implements MembersInjector<DeleteMoveConversationsActionFilter> {

  private final Provider<FolderMailStore> folderManagerProvider;

  private final Provider<ConversationRepository> conversationProvider;

  public FolderManagerMembersInjector(
      Provider<FolderMailStore> folderManagerProvider, 
      Provider<ConversationRepository> conversationProvider) {
    this.folderManagerProvider = folderManagerProvider;
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<DeleteMoveConversationsActionFilter> create(
      Provider<FolderMailStore> folderManagerProvider, 
      Provider<ConversationRepository> conversationProvider) {
    return new FolderManagerMembersInjector(folderManagerProvider, conversationProvider);
  }

  @Override
  public void injectMembers(DeleteMoveConversationsActionFilter instance) {
    if (instance == null) {
      // A null filter fails before either provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private, so this assignment compiles only from the same package;
    // each call asks both providers again.
    instance.folderManager = folderManagerProvider.get();
    instance.conversationManager = conversationProvider.get();
  }
}
