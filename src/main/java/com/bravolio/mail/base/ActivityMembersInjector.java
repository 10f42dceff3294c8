/*
 * Fills the eight dependency fields of a BaseActivity from eight javax.inject Providers, as a
 * Dagger MembersInjector. The Providers are fixed at construction, and injectMembers calls get()
 * on each of them once per call. The static inject methods each set a single field from a Provider
 * passed in by the caller, for code that fills fields one at a time. Some parameter names do not
 * match what they supply: featureConfigProvider gives the LocaleMatcher stored in localeConfig,
 * and presenterProvider gives the BaseMailController stored in sessionService.
 */
package com.bravolio.mail.base;

import android.app.Activity;
import android.content.SharedPreferences;

import app.locale.LocaleMatcher;

import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ActivityMembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<Class<? extends Activity>> activityClassProvider;
    private final Provider<FolderActionTask> actionHandlerProvider;
    private final Provider<OutboxEventSubscriber> outboxProvider;
    private final Provider<BaseMailController> presenterProvider;
    private final Provider<LocaleMatcher> featureConfigProvider;
    private final Provider<SettingsPreferences> settingsProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Only stores the Providers and calls none of them, so no dependency is created until
     * injectMembers or a static inject method runs.
     */
    public ActivityMembersInjector(final Provider<Class<? extends Activity>> activityClassProvider,
            final Provider<FolderActionTask> actionHandlerProvider,
            final Provider<OutboxEventSubscriber> outboxProvider,
            final Provider<BaseMailController> presenterProvider,
            final Provider<LocaleMatcher> featureConfigProvider,
            final Provider<SettingsPreferences> settingsProvider,
            final Provider<EventBus> eventBusProvider,
            final Provider<SharedPreferences> preferencesProvider
            ) {
        this.activityClassProvider = activityClassProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.outboxProvider = outboxProvider;
        this.presenterProvider = presenterProvider;
        this.featureConfigProvider = featureConfigProvider;
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; it returns the injector
     * typed as MembersInjector<BaseActivity>.
     */
    public  static MembersInjector<BaseActivity> create(final Provider<Class<? extends Activity>> activityClassProvider,
            final Provider<FolderActionTask> actionHandlerProvider,
            final Provider<OutboxEventSubscriber> outboxProvider,
            final Provider<BaseMailController> presenterProvider,
            final Provider<LocaleMatcher> featureConfigProvider,
            final Provider<SettingsPreferences> settingsProvider,
            final Provider<EventBus> eventBusProvider,
            final Provider<SharedPreferences> preferencesProvider
            ) {
        return new ActivityMembersInjector(activityClassProvider,
                actionHandlerProvider,
                outboxProvider,
                presenterProvider,
                featureConfigProvider,
                settingsProvider,
                eventBusProvider,
                preferencesProvider);
    }

    /**
     * A null instance fails at once with a NullPointerException, before any Provider is called.
     */
    @Override
    public void injectMembers(final BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in a fixed order with no rollback, so if a later get() throws, the
        // fields set before it stay assigned.
        instance.targetActivity = activityClassProvider.get();
        instance.actionDispatcher = actionHandlerProvider.get();
        instance.outboxService = outboxProvider.get();
        instance.sessionService = presenterProvider.get();
        instance.localeConfig = featureConfigProvider.get();
        instance.settings = settingsProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.preferences = preferencesProvider.get();
    }

    /**
     * Unlike injectMembers, none of the static inject methods check the instance first; a null
     * instance fails on the field write after get() has already run.
     */
    public static void injectActionHandler(final BaseActivity instance,
            final Provider<FolderActionTask> actionHandlerProvider) {
        instance.actionDispatcher = actionHandlerProvider.get();
    }

    public static void injectPresenter(final BaseActivity instance,
            final Provider<BaseMailController> presenterProvider) {
        instance.sessionService = presenterProvider.get();
    }

    public static void injectEventBus(final BaseActivity instance, final Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectActivityClass(final BaseActivity instance,
            final Provider<Class<? extends Activity>> activityClassProvider) {
        instance.targetActivity = activityClassProvider.get();
    }

    /**
     * Its parameter is named presenterProvider, but it supplies the OutboxEventSubscriber stored
     * in outboxService.
     */
    public static void injectOutbox(final BaseActivity instance, final Provider<OutboxEventSubscriber> presenterProvider) {
        instance.outboxService = presenterProvider.get();
    }

    public static void injectSettings(final BaseActivity instance, final Provider<SettingsPreferences> settingsProvider) {
        instance.settings = settingsProvider.get();
    }

    public static void injectPreferences(final BaseActivity instance, final Provider<SharedPreferences> preferencesProvider) {
        instance.preferences = preferencesProvider.get();
    }

    /**
     * The LocaleMatcher goes into the field localeConfig.
     */
    public static void injectFeatureConfig(final BaseActivity instance,
            final Provider<LocaleMatcher> featureConfigProvider) {
        instance.localeConfig = featureConfigProvider.get();
    }
}
