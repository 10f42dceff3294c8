/*
 * Dagger members injector for LoginPrefs: injectMembers throws NullPointerException on a null
 * target and otherwise sets its prefs field from the provider's current SharedPreferences.
 */
package com.bravolio.mail.login;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPrefsInjector implements MembersInjector<LoginPrefs> {
  private final Provider<SharedPreferences> prefsProvider;

  public LoginPrefsInjector(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LoginPrefs> create(Provider<SharedPreferences> prefsProvider) {
    return new LoginPrefsInjector(prefsProvider);
  }

  @Override
  public void injectMembers(LoginPrefs instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
