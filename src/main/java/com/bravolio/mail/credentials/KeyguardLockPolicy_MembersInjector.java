/*
 * Dagger members injector that fills KeyguardLockPolicy's package-visible settings and
 * startTimeStore fields from two providers. It is built through create and applied by
 * injectMembers, which calls get on each provider once per injection.
 */
package com.bravolio.mail.credentials;

import com.bravolio.mail.credentials.starttime.StartTimeStore;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KeyguardLockPolicy_MembersInjector implements MembersInjector<KeyguardLockPolicy> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<StartTimeStore> startTimeStoreProvider;

  public KeyguardLockPolicy_MembersInjector(
      Provider<SettingsPreferences> settingsProvider,
      Provider<StartTimeStore> startTimeStoreProvider) {
    this.settingsProvider = settingsProvider;
    this.startTimeStoreProvider = startTimeStoreProvider;
  }

  public static MembersInjector<KeyguardLockPolicy> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<StartTimeStore> startTimeStoreProvider) {
    return new KeyguardLockPolicy_MembersInjector(settingsProvider, startTimeStoreProvider);
  }

  @Override
  public void injectMembers(KeyguardLockPolicy instance) {
    // A null target fails with a NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the fields directly, so they must stay non-private and in this package.
    instance.settings = settingsProvider.get();
    instance.startTimeStore = startTimeStoreProvider.get();
  }
}
