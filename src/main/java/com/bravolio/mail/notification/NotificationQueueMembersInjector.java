/*
 * Sets the queue field of a NotificationQueueAdapter from its provider. The adapter's constructor
 * depends on this, because it calls setListener on that queue right after injection.
 */
package com.bravolio.mail.notification;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationQueueMembersInjector implements MembersInjector<NotificationQueueAdapter> {
  private final Provider<NotificationQueue> queueProvider;

  public NotificationQueueMembersInjector(Provider<NotificationQueue> queueProvider) {
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<NotificationQueueAdapter> create(Provider<NotificationQueue> queueProvider) {
    return new NotificationQueueMembersInjector(queueProvider);
  }

  @Override
  public void injectMembers(NotificationQueueAdapter instance) {
    // A null target throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.queue = queueProvider.get();
  }
}
