package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.notification.NotificationQueue;

/**
 * Supplies NotificationQueue from MockAppModule.getNotifier; each get asks the module again.
 */
public final class NotificationProvider implements Factory<NotificationQueue> {
  private final MockAppModule component;

  public NotificationProvider(MockAppModule component) {
    this.component = component;
  }

  @Override
  public NotificationQueue get() {
    // A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        component.getNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationQueue> create(MockAppModule component) {
    return new NotificationProvider(component);
  }
}
