/*
 * Fills the injectable fields of an OxMail from one provider per field, including the startupTasks
 * field declared in ApplicationBase, which it can reach because both classes share a package. The
 * providers are held from construction and queried only inside injectMembers, with one get call
 * per field per injection. Whether a field receives a shared or a fresh object is decided by each
 * provider, not here.
 */
package com.bravolio.mail.application;

import android.app.NotificationManager;

import com.bravolio.mail.account.AccountProviderRepository;
import com.bravolio.mail.credentials.LockPolicy;
import com.bravolio.mail.login.LoginPrefs;
import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.settings.SettingsPreferences;

import app.analytics.AnalyticsTracker;
import app.ids.ConversationSequence;
import app.ids.FolderSequence;
import app.ids.MailSequence;
import app.refresh.jobs.BackgroundRefreshScheduler;
import app.locale.LocaleMatcher;
import app.mail.UserAgentSource;
import app.mail.api.MailService;
import app.network.session.LoginStateBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OxMail_MembersInjector implements MembersInjector<OxMail> {
  /**
   * Provider names do not follow the field names; each provider is paired with a field by its
   * type. All the types differ, so swapping two constructor arguments is a compile error.
   */
  private final Provider<StartupTaskList> startupTasksProvider;

  private final Provider<ConversationSequence> sessionProvider;

  private final Provider<FolderSequence> cacheProvider;

  private final Provider<MailSequence> cacheManagerProvider;

  private final Provider<ForegroundTracker> foregroundProvider;

  private final Provider<AnalyticsTracker> actionProvider;

  private final Provider<BackgroundRefreshScheduler> outboxProvider;

  private final Provider<NotificationManager> notificationProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  /**
   * Two different MailService types are bound: this provider supplies the app.mail.api one, and
   * dbProvider supplies the app.network one.
   */
  private final Provider<MailService> keyStoreProvider;

  private final Provider<app.network.MailService> dbProvider;

  private final Provider<UserAgentSource> prefsProvider;

  private final Provider<LocaleMatcher> storageProvider;

  private final Provider<LoginStateBridge> networkProvider;

  private final Provider<LoginPrefs> loginProvider;

  private final Provider<LockPolicy> credentialsProvider;

  private final Provider<AccountProviderRepository> accountProvider;

  private final Provider<SetupFlow> setupProvider;

  /**
   * Parameters are positional and repeated in create, so adding a field means extending the
   * constructor, create and injectMembers together.
   */
  public OxMail_MembersInjector(
      Provider<StartupTaskList> startupTasksProvider,
      Provider<ConversationSequence> sessionProvider,
      Provider<FolderSequence> cacheProvider,
      Provider<MailSequence> cacheManagerProvider,
      Provider<ForegroundTracker> foregroundProvider,
      Provider<AnalyticsTracker> actionProvider,
      Provider<BackgroundRefreshScheduler> outboxProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<MailService> keyStoreProvider,
      Provider<app.network.MailService> dbProvider,
      Provider<UserAgentSource> prefsProvider,
      Provider<LocaleMatcher> storageProvider,
      Provider<LoginStateBridge> networkProvider,
      Provider<LoginPrefs> loginProvider,
      Provider<LockPolicy> credentialsProvider,
      Provider<AccountProviderRepository> accountProvider,
      Provider<SetupFlow> setupProvider) {

    this.startupTasksProvider = startupTasksProvider;

    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.foregroundProvider = foregroundProvider;
    this.actionProvider = actionProvider;
    this.outboxProvider = outboxProvider;
    this.notificationProvider = notificationProvider;
    this.settingsProvider = settingsProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.loginProvider = loginProvider;
    this.credentialsProvider = credentialsProvider;
    this.accountProvider = accountProvider;
    this.setupProvider = setupProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<OxMail> create(
      Provider<StartupTaskList> startupTasksProvider,
      Provider<ConversationSequence> sessionProvider,
      Provider<FolderSequence> cacheProvider,
      Provider<MailSequence> cacheManagerProvider,
      Provider<ForegroundTracker> foregroundProvider,
      Provider<AnalyticsTracker> actionProvider,
      Provider<BackgroundRefreshScheduler> outboxProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<MailService> keyStoreProvider,
      Provider<app.network.MailService> dbProvider,
      Provider<UserAgentSource> prefsProvider,
      Provider<LocaleMatcher> storageProvider,
      Provider<LoginStateBridge> networkProvider,
      Provider<LoginPrefs> loginProvider,
      Provider<LockPolicy> credentialsProvider,
      Provider<AccountProviderRepository> accountProvider,
      Provider<SetupFlow> setupProvider) {
    return new OxMail_MembersInjector(
        startupTasksProvider,
        sessionProvider,
        cacheProvider,
        cacheManagerProvider,
        foregroundProvider,
        actionProvider,
        outboxProvider,
        notificationProvider,
        settingsProvider,
        keyStoreProvider,
        dbProvider,
        prefsProvider,
        storageProvider,
        networkProvider,
        loginProvider,
        credentialsProvider,
        accountProvider,
        setupProvider);
  }

  @Override
  public void injectMembers(OxMail instance) {
    // A null target fails before any provider is queried, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another, so a provider that throws leaves the fields after it
    // unset.
    instance.startupTasks = startupTasksProvider.get();
    instance.bootstrapHelper = sessionProvider.get();
    instance.jobConfig = cacheProvider.get();
    instance.networkConfig = cacheManagerProvider.get();
    // OxMail registers this same object for activity callbacks, forwards trim-memory calls to it
    // and adds its listeners to it, so all of them share one tracker.
    instance.lifecycleTracker = foregroundProvider.get();
    instance.batchProvider = actionProvider.get();
    instance.scheduler = outboxProvider.get();
    instance.notificationManager = notificationProvider.get();
    // settings must be non-null before clearStaleSession and checkAppUpdate read it in
    // OxMail.onCreate.
    instance.settings = settingsProvider.get();
    instance.keyStore = keyStoreProvider.get();
    instance.dataStore = dbProvider.get();
    instance.prefs = prefsProvider.get();
    instance.storage = storageProvider.get();
    instance.networkMonitor = networkProvider.get();
    instance.loginManager = loginProvider.get();
    instance.credentialsManager = credentialsProvider.get();
    instance.accountManager = accountProvider.get();
    instance.setupSteps = setupProvider.get();
  }
}
