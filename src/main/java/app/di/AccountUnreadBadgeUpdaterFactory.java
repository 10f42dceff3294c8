/*
 * Supplies an UnreadBadgeUpdater to Dagger by delegating to AccountModule.getNotificationSettings;
 * the module passed at construction is the only state this factory holds.
 */
package app.di;

import com.bravolio.mail.notification.UnreadBadgeUpdater;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AccountUnreadBadgeUpdaterFactory implements Factory<UnreadBadgeUpdater> {
  private final AccountModule module;

  public AccountUnreadBadgeUpdaterFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public UnreadBadgeUpdater get() {
    // Nothing is stored, so each call asks the module again, and a null result throws
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(module.getNotificationSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadBadgeUpdater> create(AccountModule module) {
    return new AccountUnreadBadgeUpdaterFactory(module);
  }
}
