/*
 * Dagger members injector that sets SettingsPreferences.preferences and connectivityMonitor from
 * their providers, fetching values on every injectMembers call.
 */
package com.bravolio.mail.settings;

import android.content.SharedPreferences;

import app.config.ConnectivityChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPreferencesInjector implements MembersInjector<SettingsPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConnectivityChecker> connectivityMonitorProvider;

  public SettingsPreferencesInjector(Provider<SharedPreferences> preferencesProvider, Provider<ConnectivityChecker> connectivityMonitorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static MembersInjector<SettingsPreferences> create(Provider<SharedPreferences> preferencesProvider, Provider<ConnectivityChecker> connectivityMonitorProvider) {
    return new SettingsPreferencesInjector(preferencesProvider, connectivityMonitorProvider);
  }

  @Override
  public void injectMembers(SettingsPreferences instance) {
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SettingsPreferences reads this field as soon as its constructor calls loadSettings, so it
    // has to be set by then.
    instance.preferences = preferencesProvider.get();
    instance.connectivityMonitor = connectivityMonitorProvider.get();
  }
}
