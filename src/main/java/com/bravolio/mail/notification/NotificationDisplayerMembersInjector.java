package com.bravolio.mail.notification;

import android.app.NotificationManager;

import app.config2.IntValue;

import com.bravolio.mail.settings.SettingsPreferences;

import e.b_2;
import g.a.a_2;

public final class NotificationDisplayerMembersInjector implements b_2<NotificationDisplayer> {
  private final a_2<NotificationManager> managerProvider;
  private final a_2<IntValue> formatterProvider;
  private final a_2<SettingsPreferences> settingsProvider;

  public NotificationDisplayerMembersInjector(a_2<NotificationManager> managerProvider, a_2<IntValue> formatterProvider, a_2<SettingsPreferences> settingsProvider) {
    this.managerProvider = managerProvider;
    this.formatterProvider = formatterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static b_2<NotificationDisplayer> create(a_2<NotificationManager> managerProvider, a_2<IntValue> formatterProvider, a_2<SettingsPreferences> settingsProvider) {
    return new NotificationDisplayerMembersInjector(managerProvider, formatterProvider, settingsProvider);
  }

  /**
   * Fills notificationManager, dateFormatter and settings, rejecting a null target before any
   * provider is used. NotificationDisplayer runs this before creating its
   * NotificationQueueAdapter.
   */
  @Override
  public void a(NotificationDisplayer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationManager = managerProvider.get();
    instance.dateFormatter = formatterProvider.get();
    instance.settings = settingsProvider.get();
  }
}
