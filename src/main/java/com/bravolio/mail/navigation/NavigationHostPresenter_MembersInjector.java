/*
 * Fills NavigationHostPresenter's package-private NavigationContract and PendingActionManager
 * fields from Dagger Providers. Each injectMembers call queries both providers, so sharing depends
 * on their scope. A null target is rejected with NullPointerException before any provider runs.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.action.PendingActionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationHostPresenter_MembersInjector implements MembersInjector<NavigationHostPresenter> {
  private final Provider<NavigationContract> presenterProvider;

  private final Provider<PendingActionManager> actionRegistryProvider;

  public NavigationHostPresenter_MembersInjector(Provider<NavigationContract> presenterProvider,
      Provider<PendingActionManager> actionRegistryProvider) {
    this.presenterProvider = presenterProvider;
    this.actionRegistryProvider = actionRegistryProvider;
  }

  public static MembersInjector<NavigationHostPresenter> create(
      Provider<NavigationContract> presenterProvider,
      Provider<PendingActionManager> actionRegistryProvider) {
    return new NavigationHostPresenter_MembersInjector(presenterProvider, actionRegistryProvider);
  }

  @Override
  public void injectMembers(NavigationHostPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the contract before the action registry; the host presenter needs both before
    // selectFolder or onDestroy.
    instance.presenter = presenterProvider.get();
    instance.actionRegistry = actionRegistryProvider.get();
  }
}
