package app.di;

import com.bravolio.mail.notification.UnreadBadgeUpdater;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NotificationFactory4 implements Factory<UnreadBadgeUpdater> {
  private final AccountModule module;

  public NotificationFactory4(AccountModule module) {
    this.module = module;
  }

  @Override
  public UnreadBadgeUpdater get() {
    // getNotificationSettings runs on each call and its result is not stored here; null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.getNotificationSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadBadgeUpdater> create(AccountModule module) {
    return new NotificationFactory4(module);
  }
}
