/*
 * Returns the Android NotificationManager produced by TestMockModule.mockNotificationManager(),
 * re-invoking the module on every get().
 */
package app.di;

import android.app.NotificationManager;

import dagger.internal.Factory;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final TestMockModule module;

  public NotificationManagerFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<NotificationManager> create(TestMockModule module) {
    return new NotificationManagerFactory(module);
  }

  @Override
  public NotificationManager get() {
    // A null NotificationManager throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
