/*
 * Injects four collaborators into a NotificationMarkReceiver: the notification handler as
 * mailActions, the conversation repository as mailRepository, the pending action manager, and a
 * WakeLockLoader as idleChecker. The constructor stores the providers as final fields, and they
 * are consulted only inside injectMembers, so creating the injector performs no lookups.
 */
package com.bravolio.mail.notification;

import d.j.a.wakelock.WakeLockLoader;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationMarkReceiverMembersInjector implements MembersInjector<NotificationMarkReceiver> {
  private final Provider<NotificationHandler> handlerProvider;
  private final Provider<ConversationRepository> conversationProvider;
  private final Provider<PendingActionManager> actionProvider;
  private final Provider<WakeLockLoader> idleCheckerProvider;

  public NotificationMarkReceiverMembersInjector(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider, Provider<PendingActionManager> actionProvider, Provider<WakeLockLoader> idleCheckerProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
    this.actionProvider = actionProvider;
    this.idleCheckerProvider = idleCheckerProvider;
  }

  public static MembersInjector<NotificationMarkReceiver> create(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider, Provider<PendingActionManager> actionProvider, Provider<WakeLockLoader> idleCheckerProvider) {
    return new NotificationMarkReceiverMembersInjector(handlerProvider, conversationProvider, actionProvider, idleCheckerProvider);
  }

  @Override
  public void injectMembers(NotificationMarkReceiver instance) {
    // Rejecting null first means a failed call never reaches any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in this order; if one provider throws, the fields after it stay unset on
    // the receiver.
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
    instance.pendingActionManager = actionProvider.get();
    instance.idleChecker = idleCheckerProvider.get();
  }
}
