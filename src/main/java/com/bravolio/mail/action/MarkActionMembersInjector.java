/*
 * Dagger members injector for MarkMailsAction that fills three fields from their providers on each
 * injectMembers call. The SimpleQueueWorker goes into mailStore, the ConversationRepository into
 * conversationService and the MailService into mailApi. create is a static shorthand for the
 * constructor.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarkActionMembersInjector implements MembersInjector<MarkMailsAction> {
  private final Provider<SimpleQueueWorker> executorProvider;
  private final Provider<ConversationRepository> conversationProvider;
  private final Provider<MailService> settingsProvider;

  public MarkActionMembersInjector(
      Provider<SimpleQueueWorker> executorProvider,
      Provider<ConversationRepository> conversationProvider,
      Provider<MailService> settingsProvider) {  
    this.executorProvider = executorProvider;
    this.conversationProvider = conversationProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MarkMailsAction> create(
      Provider<SimpleQueueWorker> executorProvider,
      Provider<ConversationRepository> conversationProvider,
      Provider<MailService> settingsProvider) {  
    return new MarkActionMembersInjector(executorProvider, conversationProvider, settingsProvider);
  }

  @Override
  public void injectMembers(MarkMailsAction instance) {
    // The null check throws before any provider is read, so nothing is fetched for a missing
    // target; after it, each get() result is assigned without checks.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.mailStore = executorProvider.get();
    instance.conversationService = conversationProvider.get();
    instance.mailApi = settingsProvider.get();
  }
}
