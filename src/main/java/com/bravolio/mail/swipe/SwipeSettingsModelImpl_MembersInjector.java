/*
 * Sets the injected store field of a SwipeSettingsModelImpl, taking a value from the provider on
 * every injectMembers call; whether that value is a shared instance depends on the provider's
 * scope. A null instance is rejected with NullPointerException.
 */
package com.bravolio.mail.swipe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeSettingsModelImpl_MembersInjector implements MembersInjector<SwipeSettingsModelImpl> {
  private final Provider<SwipeStore> storeProvider;

  public SwipeSettingsModelImpl_MembersInjector(Provider<SwipeStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<SwipeSettingsModelImpl> create(
      Provider<SwipeStore> storeProvider) {
    return new SwipeSettingsModelImpl_MembersInjector(storeProvider);
  }

  @Override
  public void injectMembers(SwipeSettingsModelImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = storeProvider.get();
  }
}
