package com.bravolio.mail.notification;

import e.b_2;
import g.a.a_2;

public final class NotificationQueueMembersInjector implements b_2<NotificationQueueAdapter> {
  private final a_2<NotificationQueue> queueProvider;

  public NotificationQueueMembersInjector(a_2<NotificationQueue> queueProvider) {
    this.queueProvider = queueProvider;
  }

  public static b_2<NotificationQueueAdapter> create(a_2<NotificationQueue> queueProvider) {
    return new NotificationQueueMembersInjector(queueProvider);
  }

  /**
   * Only queue is injected here; handler comes from the NotificationQueueAdapter constructor
   * argument.
   */
  @Override
  public void a(NotificationQueueAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.queue = queueProvider.get();
  }
}
