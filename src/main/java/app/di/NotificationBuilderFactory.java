package app.di;

import dagger.internal.Factory;

public final class NotificationBuilderFactory implements Factory<com.bravolio.mail.notification.NotificationDisplayer> {
  private final TestMockModule module;

  public NotificationBuilderFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.notification.NotificationDisplayer> create(
      TestMockModule module) {
    return new NotificationBuilderFactory(module);
  }

  @Override
  public com.bravolio.mail.notification.NotificationDisplayer get() {
    // The NotificationDisplayer is supplied by mockNotificationDisplayer(), called anew on each
    // get(). A null result fails with this message.
    return dagger.internal.Preconditions.checkNotNull(module.mockNotificationDisplayer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
