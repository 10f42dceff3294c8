/*
 * Supplies a NotificationHandler from AccountModule.getNotificationChannel(), calling that method
 * on each get() without caching.
 */
package app.di;

import dagger.internal.Factory;

public final class NotificationSettingsFactory implements Factory<com.bravolio.mail.notification.NotificationHandler> {
  private final AccountModule module;

  public NotificationSettingsFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.notification.NotificationHandler> create(AccountModule module) {
    return new NotificationSettingsFactory(module);
  }

  @Override
  public com.bravolio.mail.notification.NotificationHandler get() {
    // checkNotNull turns a null NotificationHandler into a NullPointerException with this message,
    // so callers never receive null.
    return dagger.internal.Preconditions.checkNotNull(module.getNotificationChannel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
