/*
 * Fills NavigationControllerImpl's package-private loader field from a Dagger Provider. Each
 * injectMembers call obtains a fresh provider result, and whether that result is shared depends on
 * the provider's scope. A null target fails with NullPointerException.
 */
package com.bravolio.mail.navigation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationControllerImpl_MembersInjector implements MembersInjector<NavigationControllerImpl> {
  private final Provider<NavigationLoader> loaderProvider;

  public NavigationControllerImpl_MembersInjector(Provider<NavigationLoader> loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  public static MembersInjector<NavigationControllerImpl> create(
      Provider<NavigationLoader> loaderProvider) {
    return new NavigationControllerImpl_MembersInjector(loaderProvider);
  }

  @Override
  public void injectMembers(NavigationControllerImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the only injected field, which NavigationControllerImpl.start and onDestroy
    // dereference.
    instance.loader = loaderProvider.get();
  }
}
