/*
 * Fills the three dependency fields of a SingleMailNotificationReceiver. The providers passed to
 * create or the constructor are kept, and injectMembers takes one value from each and writes it
 * into the matching package-visible field of the instance.
 */
package com.bravolio.mail.notification;

import com.bravolio.mail.mail.MailAccessor;

public final class SingleMailNotificationReceiverInjector implements dagger.MembersInjector<SingleMailNotificationReceiver> {
  private final javax.inject.Provider<NotificationHandler> notificationHelperProvider;

  private final javax.inject.Provider<com.bravolio.mail.conversation.ConversationRepository> conversationProvider;

  private final javax.inject.Provider<MailAccessor> mailProvider;

  public SingleMailNotificationReceiverInjector(
      javax.inject.Provider<NotificationHandler> notificationHelperProvider,
      javax.inject.Provider<com.bravolio.mail.conversation.ConversationRepository> conversationProvider,
      javax.inject.Provider<MailAccessor> mailProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.conversationProvider = conversationProvider;
    this.mailProvider = mailProvider;
  }

  public static dagger.MembersInjector<SingleMailNotificationReceiver> create(
      javax.inject.Provider<NotificationHandler> notificationHelperProvider,
      javax.inject.Provider<com.bravolio.mail.conversation.ConversationRepository> conversationProvider,
      javax.inject.Provider<MailAccessor> mailProvider) {
    return new SingleMailNotificationReceiverInjector(notificationHelperProvider, conversationProvider, mailProvider);
  }

  @Override
  public void injectMembers(SingleMailNotificationReceiver instance) {
    // Rejecting null here means no provider is touched when there is no instance to inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs on every injection, so the receiver holds whatever instance the
    // provider hands out at that moment.
    instance.notificationHandler = notificationHelperProvider.get();
    instance.conversationRepository = conversationProvider.get();
    instance.mailAccessor = mailProvider.get();
  }
}
