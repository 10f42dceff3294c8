package com.bravolio.mail.notification;

import com.bravolio.mail.conversation.ConversationRepository;

import e.b_2;
import g.a.a_2;

public final class NotificationDeletedReceiverMembersInjector implements b_2<NotificationDeletedReceiver> {
  private final a_2<NotificationHandler> handlerProvider;
  private final a_2<ConversationRepository> conversationProvider;

  public NotificationDeletedReceiverMembersInjector(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
  }

  public static b_2<NotificationDeletedReceiver> create(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider) {
    return new NotificationDeletedReceiverMembersInjector(handlerProvider, conversationProvider);
  }

  /**
   * Takes one value from each provider per call. The target fields must stay non-private because
   * this class sets them directly from the same package.
   */
  @Override
  public void a(NotificationDeletedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
  }
}
