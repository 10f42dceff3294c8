/*
 * Sets the same three fields as the plain receiver injector (mailActions, mailRepository,
 * mailAccessor), but on a NotificationReplyAllReceiver. That is the receiver tied to the reply-all
 * action button of single-mail notifications.
 */
package com.bravolio.mail.notification;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.mail.MailAccessor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationReplyAllReceiverMembersInjector implements MembersInjector<NotificationReplyAllReceiver> {
  private final Provider<NotificationHandler> handlerProvider;
  private final Provider<ConversationRepository> conversationProvider;
  private final Provider<MailAccessor> mailProvider;

  public NotificationReplyAllReceiverMembersInjector(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider, Provider<MailAccessor> mailProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
    this.mailProvider = mailProvider;
  }

  public static MembersInjector<NotificationReplyAllReceiver> create(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider, Provider<MailAccessor> mailProvider) {
    return new NotificationReplyAllReceiverMembersInjector(handlerProvider, conversationProvider, mailProvider);
  }

  @Override
  public void injectMembers(NotificationReplyAllReceiver instance) {
    // Null targets are refused with a NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each value comes from its provider's get() at injection time, so the receiver gets whatever
    // those providers hand out at that moment.
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.mailAccessor = mailProvider.get();
  }
}
