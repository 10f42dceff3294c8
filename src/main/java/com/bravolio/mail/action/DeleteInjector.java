/*
 * Dagger members injector for SendDraftAction.UpdateMessageTask. It keeps a ConversationRepository
 * provider and sets the task's conversationService from it on each injectMembers call.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeleteInjector implements
    MembersInjector<SendDraftAction.UpdateMessageTask> {
  private final Provider<ConversationRepository> conversationProvider;

  public DeleteInjector(
      Provider<ConversationRepository> conversationProvider) {
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<SendDraftAction.UpdateMessageTask> create(
      Provider<ConversationRepository> conversationProvider) {
    return new DeleteInjector(conversationProvider);
  }

  @Override
  public void injectMembers(SendDraftAction.UpdateMessageTask instance) {
    // Null targets throw before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so conversationService must stay visible to this package.
    instance.conversationService = conversationProvider.get();
  }
}
