/*
 * Dagger members injector that gives MarkAnsweredAction its FolderMailStore and
 * ConversationRepository. They are assigned to the folder and conversation fields each time
 * injectMembers runs, and creating the injector only stores the two providers.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MarkAnsweredMembersInjector implements
    MembersInjector<MarkAnsweredAction> {
  private final Provider<FolderMailStore> folderProvider;

  private final Provider<ConversationRepository> conversationProvider;

  public MarkAnsweredMembersInjector(Provider<FolderMailStore> folderProvider,
      Provider<ConversationRepository> conversationProvider) {
    this.folderProvider = folderProvider;
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<MarkAnsweredAction> create(
      Provider<FolderMailStore> folderProvider,
      Provider<ConversationRepository> conversationProvider) {
    return new MarkAnsweredMembersInjector(folderProvider, conversationProvider);
  }

  @Override
  public void injectMembers(MarkAnsweredAction instance) {
    // A null target throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes, so both fields must stay visible to this package.
    instance.folder = folderProvider.get();
    instance.conversation = conversationProvider.get();
  }
}
