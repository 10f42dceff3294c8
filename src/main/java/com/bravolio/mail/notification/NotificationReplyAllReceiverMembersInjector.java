package com.bravolio.mail.notification;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.mail.MailAccessor;

import e.b_2;
import g.a.a_2;

/**
 * Same fields as NotificationReceiverMembersInjector, but bound to NotificationReplyAllReceiver,
 * the receiver of the reply-all action intent.
 */
public final class NotificationReplyAllReceiverMembersInjector implements b_2<NotificationReplyAllReceiver> {
  private final a_2<NotificationHandler> handlerProvider;
  private final a_2<ConversationRepository> conversationProvider;
  private final a_2<MailAccessor> mailProvider;

  public NotificationReplyAllReceiverMembersInjector(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider, a_2<MailAccessor> mailProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
    this.mailProvider = mailProvider;
  }

  public static b_2<NotificationReplyAllReceiver> create(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider, a_2<MailAccessor> mailProvider) {
    return new NotificationReplyAllReceiverMembersInjector(handlerProvider, conversationProvider, mailProvider);
  }

  /**
   * Rejects a null target before touching any provider. It then assigns mailActions,
   * mailRepository and mailAccessor from one get() each.
   */
  @Override
  public void a(NotificationReplyAllReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.mailAccessor = mailProvider.get();
  }
}
