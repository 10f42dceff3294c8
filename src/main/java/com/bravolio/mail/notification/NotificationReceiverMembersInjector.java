package com.bravolio.mail.notification;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.mail.MailAccessor;

import e.b_2;
import g.a.a_2;

/**
 * Mirrors NotificationReplyAllReceiverMembersInjector field for field, but binds to
 * NotificationReceiver.
 */
public final class NotificationReceiverMembersInjector implements b_2<NotificationReceiver> {
  private final a_2<NotificationHandler> handlerProvider;
  private final a_2<ConversationRepository> conversationProvider;
  private final a_2<MailAccessor> mailProvider;

  public NotificationReceiverMembersInjector(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider, a_2<MailAccessor> mailProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
    this.mailProvider = mailProvider;
  }

  public static b_2<NotificationReceiver> create(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider, a_2<MailAccessor> mailProvider) {
    return new NotificationReceiverMembersInjector(handlerProvider, conversationProvider, mailProvider);
  }

  /**
   * Sets the three dependencies NotificationReceiver reads. A null target is refused before any
   * provider is called.
   */
  @Override
  public void a(NotificationReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.mailAccessor = mailProvider.get();
  }
}
