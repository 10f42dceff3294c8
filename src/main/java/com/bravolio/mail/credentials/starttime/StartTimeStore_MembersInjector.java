/*
 * Dagger members injector that sets StartTimeStore's preferences field from one provider.
 * injectMembers rejects a null target with a NullPointerException and calls get on the provider
 * once per injection.
 */
package com.bravolio.mail.credentials.starttime;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StartTimeStore_MembersInjector implements MembersInjector<StartTimeStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  public StartTimeStore_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<StartTimeStore> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new StartTimeStore_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(StartTimeStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
