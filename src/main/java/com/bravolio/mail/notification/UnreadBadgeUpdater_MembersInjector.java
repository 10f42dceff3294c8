/*
 * Fills UnreadBadgeUpdater's userManager field. create or the constructor keeps a provider, and
 * each injectMembers call takes one value from it and passes that value to injectUserManager,
 * which can also be called on its own with a ready instance.
 */
package com.bravolio.mail.notification;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link UnreadBadgeUpdater}, in the form Dagger generates it. */
public final class UnreadBadgeUpdater_MembersInjector implements MembersInjector<UnreadBadgeUpdater> {
  private final Provider<app.accountmanager.UserManager> userManagerProvider;

  public UnreadBadgeUpdater_MembersInjector(Provider<app.accountmanager.UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<UnreadBadgeUpdater> create(Provider<app.accountmanager.UserManager> userManagerProvider) {
    return new UnreadBadgeUpdater_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(UnreadBadgeUpdater instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(UnreadBadgeUpdater instance, app.accountmanager.UserManager userManager) {
    // A plain field write with no null check, so a null userManager is stored as given.
    instance.userManager = userManager;
  }
}
