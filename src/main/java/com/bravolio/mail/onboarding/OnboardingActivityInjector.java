/*
 * Dagger members injector for OnboardingActivity that keeps eight providers for its whole lifetime
 * and consults them on every injectMembers call. injectMembers first runs the eight shared
 * ActivityMembersInjector helpers, one per provider, which fill the fields the activity takes from
 * its base. It then assigns the activity's own activityClass field. The static create factory only
 * wraps the constructor.
 */
package com.bravolio.mail.onboarding;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.base.ActivityMembersInjector;
import com.bravolio.mail.base.BaseMailController;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;

import app.locale.LocaleMatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
	/**
	 * Used twice per injection: once through the base helper and once for OnboardingActivity's own
	 * activityClass field.
	 */
	private final Provider<Class<? extends Activity>> activityClassProvider;

	private final Provider<FolderActionTask> actionHandlerProvider;

	private final Provider<OutboxEventSubscriber> outboxProvider;

	private final Provider<BaseMailController> presenterProvider;

	private final Provider<LocaleMatcher> featureConfigProvider;

	private final Provider<SettingsPreferences> settingsProvider;

	private final Provider<EventBus> eventBusProvider;

	private final Provider<SharedPreferences> preferencesProvider;

	/**
	 * The constructor only stores the providers and queries none of them; create passes them in
	 * this same order.
	 */
	public OnboardingActivityInjector(Provider<Class<? extends Activity>> activityClassProvider,
	  Provider<FolderActionTask> actionHandlerProvider, Provider<OutboxEventSubscriber> outboxProvider,
	  Provider<BaseMailController> presenterProvider, Provider<LocaleMatcher> featureConfigProvider,
	  Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider,
	  Provider<SharedPreferences> preferencesProvider) {
		this.activityClassProvider = activityClassProvider;
		this.actionHandlerProvider = actionHandlerProvider;
		this.outboxProvider = outboxProvider;
		this.presenterProvider = presenterProvider;
		this.featureConfigProvider = featureConfigProvider;
		this.settingsProvider = settingsProvider;
		this.eventBusProvider = eventBusProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static MembersInjector<OnboardingActivity> create(Provider<Class<? extends Activity>> activityClassProvider,
	  Provider<FolderActionTask> actionHandlerProvider, Provider<OutboxEventSubscriber> outboxProvider,
	  Provider<BaseMailController> presenterProvider, Provider<LocaleMatcher> featureConfigProvider,
	  Provider<SettingsPreferences> settingsProvider, Provider<EventBus> eventBusProvider,
	  Provider<SharedPreferences> preferencesProvider) {
		return new OnboardingActivityInjector(activityClassProvider, actionHandlerProvider, outboxProvider, presenterProvider, featureConfigProvider, settingsProvider, eventBusProvider, preferencesProvider);
	}

	@Override
	public void injectMembers(OnboardingActivity instance) {
		// A null activity fails fast with NullPointerException before any helper touches a
		// provider.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The helpers run in a fixed order, and each receives the provider itself, so whether
			// and when get() is called is up to ActivityMembersInjector.
			ActivityMembersInjector.injectActivityClass(instance, activityClassProvider);
			ActivityMembersInjector.injectActionHandler(instance, actionHandlerProvider);
			ActivityMembersInjector.injectOutbox(instance, outboxProvider);
			ActivityMembersInjector.injectPresenter(instance, presenterProvider);
			ActivityMembersInjector.injectFeatureConfig(instance, featureConfigProvider);
			ActivityMembersInjector.injectSettings(instance, settingsProvider);
			ActivityMembersInjector.injectEventBus(instance, eventBusProvider);
			ActivityMembersInjector.injectPreferences(instance, preferencesProvider);
			// Runs after the base helpers and calls get() directly, so OnboardingActivity's
			// activityClass comes from its own get() whatever injectActivityClass did with the
			// same provider.
			instance.activityClass = activityClassProvider.get();
		}
	}
}
