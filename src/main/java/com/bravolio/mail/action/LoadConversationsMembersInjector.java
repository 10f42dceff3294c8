/*
 * Dagger members injector that sets LoadConversationsTask's conversationService from its provider.
 * create is the factory. injectMembers throws NullPointerException for a null task and otherwise
 * assigns the provider's instance, which the task's load method then queries.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadConversationsMembersInjector implements MembersInjector<LoadConversationsTask> {
  private final Provider<ConversationRepository> conversationServiceProvider;

  public LoadConversationsMembersInjector(
      Provider<ConversationRepository> conversationServiceProvider) {
    this.conversationServiceProvider = conversationServiceProvider;
  }

  public static MembersInjector<LoadConversationsTask> create(
      Provider<ConversationRepository> conversationServiceProvider) {
    return new LoadConversationsMembersInjector(conversationServiceProvider);
  }

  @Override
  public void injectMembers(LoadConversationsTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.conversationService = conversationServiceProvider.get();
  }
}
