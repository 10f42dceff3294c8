/*
 * Supplies a NotificationDeletedReceiver with a notification handler in mailActions and a
 * conversation repository in mailRepository. Each value is taken from its provider by get() at the
 * moment injectMembers runs. The static create method does the same as calling the constructor.
 */
package com.bravolio.mail.notification;

import com.bravolio.mail.conversation.ConversationRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationDeletedReceiverMembersInjector implements MembersInjector<NotificationDeletedReceiver> {
  private final Provider<NotificationHandler> handlerProvider;
  private final Provider<ConversationRepository> conversationProvider;

  public NotificationDeletedReceiverMembersInjector(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider) {
    this.handlerProvider = handlerProvider;
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<NotificationDeletedReceiver> create(Provider<NotificationHandler> handlerProvider, Provider<ConversationRepository> conversationProvider) {
    return new NotificationDeletedReceiverMembersInjector(handlerProvider, conversationProvider);
  }

  @Override
  public void injectMembers(NotificationDeletedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null target has already thrown above, so both assignments run only on a real instance,
    // with the handler set first.
    instance.mailActions = handlerProvider.get();
    instance.mailRepository = conversationProvider.get();
  }
}
