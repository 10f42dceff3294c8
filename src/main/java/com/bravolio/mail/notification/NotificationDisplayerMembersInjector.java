/*
 * Sets the notification manager, the IntValue held in dateFormatter and the settings preferences
 * on a NotificationDisplayer from three providers. Until these fields are set, the displayer
 * cannot post notifications, shorten previews or read the sound and vibration choices. For that
 * reason its constructor asks the service locator for injection first.
 */
package com.bravolio.mail.notification;

import android.app.NotificationManager;

import app.config2.IntValue;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationDisplayerMembersInjector implements MembersInjector<NotificationDisplayer> {
  private final Provider<NotificationManager> managerProvider;
  private final Provider<IntValue> formatterProvider;
  private final Provider<SettingsPreferences> settingsProvider;

  public NotificationDisplayerMembersInjector(Provider<NotificationManager> managerProvider, Provider<IntValue> formatterProvider, Provider<SettingsPreferences> settingsProvider) {
    this.managerProvider = managerProvider;
    this.formatterProvider = formatterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<NotificationDisplayer> create(Provider<NotificationManager> managerProvider, Provider<IntValue> formatterProvider, Provider<SettingsPreferences> settingsProvider) {
    return new NotificationDisplayerMembersInjector(managerProvider, formatterProvider, settingsProvider);
  }

  @Override
  public void injectMembers(NotificationDisplayer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider's get() returns at this call; the injector itself
    // caches nothing.
    instance.notificationManager = managerProvider.get();
    instance.dateFormatter = formatterProvider.get();
    instance.settings = settingsProvider.get();
  }
}
