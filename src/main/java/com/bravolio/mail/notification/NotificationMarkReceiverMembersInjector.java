package com.bravolio.mail.notification;

import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;

import e.b_2;
import g.a.a_2;

/**
 * Fills four package-private fields of NotificationMarkReceiver. Adding a dependency there needs a
 * matching provider, constructor argument and assignment here.
 */
public final class NotificationMarkReceiverMembersInjector implements b_2<NotificationMarkReceiver> {
  private final a_2<NotificationHandler> handlerProvider;
  private final a_2<ConversationRepository> conversationProvider;
  private final a_2<PendingActionManager> actionProvider;
  private final a_2<WakeLockLoader> idleCheckerProvider;

  public NotificationMarkReceiverMembersInjector(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider, a_2<PendingActionManager> actionProvider, a_2<WakeLockLoader> idleCheckerProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
    this.actionProvider = actionProvider;
    this.idleCheckerProvider = idleCheckerProvider;
  }

  public static b_2<NotificationMarkReceiver> create(a_2<NotificationHandler> handlerProvider, a_2<ConversationRepository> conversationProvider, a_2<PendingActionManager> actionProvider, a_2<WakeLockLoader> idleCheckerProvider) {
    return new NotificationMarkReceiverMembersInjector(handlerProvider, conversationProvider, actionProvider, idleCheckerProvider);
  }

  /**
   * A null target is rejected before any provider is touched. Each field then receives one get()
   * from its provider, in declaration order.
   */
  @Override
  public void a(NotificationMarkReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.pendingActionManager = actionProvider.get();
    instance.idleChecker = idleCheckerProvider.get();
  }
}
