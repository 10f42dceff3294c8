/*
 * Fills the five dependency fields of a PushCooldownScheduler from injected providers. The
 * constructor, or create, stores one provider per field. injectMembers, called once an instance
 * exists, pulls a value from each provider and assigns it straight into the instance's
 * package-visible fields. Nothing is cached here, so every injection asks each provider anew.
 */
package com.bravolio.mail.notification;

public final class MailNotificationReceiverInjector implements dagger.MembersInjector<PushCooldownScheduler> {
  private final javax.inject.Provider<app.refresh.jobs.RefreshJobScheduler> connectionProvider;

  private final javax.inject.Provider<app.refresh.jobs.RefreshHintScheduler> hostProvider;

  private final javax.inject.Provider<com.bravolio.mail.settings.SettingsPreferences> settingsProvider;

  private final javax.inject.Provider<d.j.a.wakelock.WakeLockLoader> notifierProvider;

  private final javax.inject.Provider<app.date.DateFormatter> storeProvider;

  public MailNotificationReceiverInjector(javax.inject.Provider<app.refresh.jobs.RefreshJobScheduler> connectionProvider,
      javax.inject.Provider<app.refresh.jobs.RefreshHintScheduler> hostProvider,
      javax.inject.Provider<com.bravolio.mail.settings.SettingsPreferences> settingsProvider,
      javax.inject.Provider<d.j.a.wakelock.WakeLockLoader> notifierProvider,
      javax.inject.Provider<app.date.DateFormatter> storeProvider) {
    this.connectionProvider = connectionProvider;
    this.hostProvider = hostProvider;
    this.settingsProvider = settingsProvider;
    this.notifierProvider = notifierProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the providers in field order.
   */
  public static dagger.MembersInjector<PushCooldownScheduler> create(
      javax.inject.Provider<app.refresh.jobs.RefreshJobScheduler> connectionProvider,
      javax.inject.Provider<app.refresh.jobs.RefreshHintScheduler> hostProvider,
      javax.inject.Provider<com.bravolio.mail.settings.SettingsPreferences> settingsProvider,
      javax.inject.Provider<d.j.a.wakelock.WakeLockLoader> notifierProvider,
      javax.inject.Provider<app.date.DateFormatter> storeProvider) {
    return new MailNotificationReceiverInjector(connectionProvider, hostProvider, settingsProvider, notifierProvider, storeProvider);
  }

  @Override
  public void injectMembers(PushCooldownScheduler instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are pulled in field order; for example idleChecker receives whatever WakeLockLoader
    // notifierProvider returns at this moment.
    instance.refreshScheduler = connectionProvider.get();
    instance.hintScheduler = hostProvider.get();
    instance.settings = settingsProvider.get();
    instance.idleChecker = notifierProvider.get();
    instance.dateFormatter = storeProvider.get();
  }
}
