/*
 * Sets RestrictAccessFragment's settings field from a Dagger provider. The static create is
 * equivalent to the constructor. A null fragment is rejected before the provider is called. Each
 * injection calls get once.
 */
package com.bravolio.mail.settings.plugins;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestrictAccessFragmentMembersInjector implements MembersInjector<RestrictAccessFragment> {
  private final Provider<SettingsPreferences> settingsProvider;

  public RestrictAccessFragmentMembersInjector(Provider<SettingsPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<RestrictAccessFragment> create(
      Provider<SettingsPreferences> settingsProvider) {
    return new RestrictAccessFragmentMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(RestrictAccessFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
  }
}
