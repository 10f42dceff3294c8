/*
 * Fills both injected fields of a SwipeStoreImpl from their providers, drawing a value from each
 * provider on every injectMembers call. A null instance is rejected with NullPointerException
 * before either provider is used, and create is a static shorthand for the constructor.
 */
package com.bravolio.mail.swipe;

import com.bravolio.mail.action.PendingActionManager;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeStoreImpl_MembersInjector implements MembersInjector<SwipeStoreImpl> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<PendingActionManager> actionManagerProvider;

  public SwipeStoreImpl_MembersInjector(Provider<SettingsPreferences> settingsProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.actionManagerProvider = actionManagerProvider;
  }

  public static MembersInjector<SwipeStoreImpl> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<PendingActionManager> actionManagerProvider) {
    return new SwipeStoreImpl_MembersInjector(settingsProvider, actionManagerProvider);
  }

  @Override
  public void injectMembers(SwipeStoreImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.actionManager = actionManagerProvider.get();
  }
}
