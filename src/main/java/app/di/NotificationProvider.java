/*
 * Dagger factory that forwards get to the stored module and guards against a null result; create
 * is a static shortcut for the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.notification.NotificationQueue;

/**
 * Supplies NotificationQueue from AccountModule.getNotifier; each get asks the module again.
 */
public final class NotificationProvider implements Factory<NotificationQueue> {
  private final AccountModule component;

  public NotificationProvider(AccountModule component) {
    this.component = component;
  }

  @Override
  public NotificationQueue get() {
    // Null from getNotifier throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        component.getNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationQueue> create(AccountModule component) {
    return new NotificationProvider(component);
  }
}
