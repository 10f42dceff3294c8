package app.di;

import e.c.Factory;

public final class NotificationSettingsFactory implements Factory<com.bravolio.mail.notification.NotificationHandler> {
  private final MockAppModule module;

  public NotificationSettingsFactory(MockAppModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.notification.NotificationHandler> create(MockAppModule module) {
    return new NotificationSettingsFactory(module);
  }

  @Override
  public com.bravolio.mail.notification.NotificationHandler get() {
    // The NotificationHandler comes from getNotificationChannel(), called anew on every get(). A
    // null return fails with this message.
    return e.c.Preconditions.checkNotNull(module.getNotificationChannel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
