/*
 * Gives a NotificationReceiver its notification handler, conversation repository and mail
 * accessor, one provider each. The constructor stores the providers unchanged, and they are read
 * only when injectMembers is called.
 */
package com.bravolio.mail.notification;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.mail.MailAccessor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationReceiverMembersInjector implements MembersInjector<NotificationReceiver> {
  private final Provider<NotificationHandler> handlerProvider;
  private final Provider<ConversationRepository> conversationProvider;
  private final Provider<MailAccessor> mailProvider;

  public NotificationReceiverMembersInjector(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider, Provider<MailAccessor> mailProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
    this.mailProvider = mailProvider;
  }

  public static MembersInjector<NotificationReceiver> create(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider, Provider<MailAccessor> mailProvider) {
    return new NotificationReceiverMembersInjector(handlerProvider, conversationProvider, mailProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // After the null check, the three fields are set in the order handler, repository, accessor.
    // An exception from a provider stops the remaining assignments.
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.mailAccessor = mailProvider.get();
  }
}
