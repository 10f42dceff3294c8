/*
 * Dagger members injector that sets nine dependencies on a FolderSelectActivity. Eight of them go
 * through static ActivityMembersInjector helpers, and the UserManager is written straight to the
 * activity's field. The helpers run in constructor-argument order, one per provider.
 */
package com.bravolio.mail.action;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bravolio.mail.base.ActivityMembersInjector;
import com.bravolio.mail.base.BaseMailController;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;

import app.accountmanager.UserManager;
import app.locale.LocaleMatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FolderSelectActivityMembersInjector
    implements MembersInjector<FolderSelectActivity> {
  private final Provider<Class<? extends Activity>> activityClassProvider;

  private final Provider<FolderActionTask> accountProvider;

  private final Provider<OutboxEventSubscriber> outboxProvider;

  private final Provider<BaseMailController> baseProvider;

  private final Provider<LocaleMatcher> settingsProvider;

  private final Provider<SettingsPreferences> configProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<UserManager> themeProvider;

  /**
   * Stores each provider as given, and nothing is resolved until injectMembers.
   */
  public FolderSelectActivityMembersInjector(
      Provider<Class<? extends Activity>> activityClassProvider, 
      Provider<FolderActionTask> accountProvider, 
      Provider<OutboxEventSubscriber> outboxProvider, 
      Provider<BaseMailController> baseProvider, 
      Provider<LocaleMatcher> settingsProvider, 
      Provider<SettingsPreferences> configProvider, 
      Provider<EventBus> eventBusProvider, 
      Provider<SharedPreferences> preferencesProvider, 
      Provider<UserManager> themeProvider) {
    this.activityClassProvider = activityClassProvider;
    this.accountProvider = accountProvider;
    this.outboxProvider = outboxProvider;
    this.baseProvider = baseProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.themeProvider = themeProvider;
  }

  /**
   * Static factory that forwards the nine providers to the constructor in the same order.
   */
  public static MembersInjector<FolderSelectActivity> create(
      Provider<Class<? extends Activity>> activityClassProvider, 
      Provider<FolderActionTask> accountProvider, 
      Provider<OutboxEventSubscriber> outboxProvider, 
      Provider<BaseMailController> baseProvider, 
      Provider<LocaleMatcher> settingsProvider, 
      Provider<SettingsPreferences> configProvider, 
      Provider<EventBus> eventBusProvider, 
      Provider<SharedPreferences> preferencesProvider, 
      Provider<UserManager> themeProvider) {  
    return new FolderSelectActivityMembersInjector(
        activityClassProvider, 
        accountProvider, 
        outboxProvider, 
        baseProvider, 
        settingsProvider, 
        configProvider, 
        eventBusProvider, 
        preferencesProvider, 
        themeProvider);
  }

  @Override
  public void injectMembers(FolderSelectActivity instance) {
    if (instance == null) {
      // A null activity fails before any helper runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the Provider itself rather than a resolved value.
    ActivityMembersInjector.injectActivityClass(instance, activityClassProvider);
    // The FolderActionTask provider goes to injectActionHandler.
    ActivityMembersInjector.injectActionHandler(instance, accountProvider);
    ActivityMembersInjector.injectOutbox(instance, outboxProvider);
    // The BaseMailController provider goes to injectPresenter.
    ActivityMembersInjector.injectPresenter(instance, baseProvider);
    // The LocaleMatcher provider goes to injectFeatureConfig and the SettingsPreferences provider
    // to injectSettings.
    ActivityMembersInjector.injectFeatureConfig(instance, settingsProvider);
    ActivityMembersInjector.injectSettings(instance, configProvider);
    ActivityMembersInjector.injectEventBus(instance, eventBusProvider);
    ActivityMembersInjector.injectPreferences(instance, preferencesProvider);
    // Only this dependency is resolved here, and userManager must be visible to this package.
    instance.userManager = themeProvider.get();
  }
}
