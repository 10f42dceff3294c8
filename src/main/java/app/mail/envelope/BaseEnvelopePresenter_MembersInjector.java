/*
 * Dagger members injector for BaseEnvelopePresenter. It holds one Provider per injected field, and
 * injectMembers calls each provider once to assign mailSettings, notifier, eventBus and context.
 * Each static inject method sets a single field from the provider it is given. folderRepository
 * and selection are not handled here; they come from the presenter's init.
 */
package app.mail.envelope;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import org.greenrobot.eventbus.EventBus;

public final class BaseEnvelopePresenter_MembersInjector implements MembersInjector<BaseEnvelopePresenter> {
  private final Provider<SettingsPreferences> settingsProvider;
  private final Provider<UnreadBadgeUpdater> notifierProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Context> contextProvider;

  public BaseEnvelopePresenter_MembersInjector(Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notifierProvider, Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.notifierProvider = notifierProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BaseEnvelopePresenter> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<UnreadBadgeUpdater> notifierProvider, Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider) {
    // Factory that only forwards the four providers to the constructor.
    return new BaseEnvelopePresenter_MembersInjector(settingsProvider, notifierProvider,
        eventBusProvider, contextProvider);
  }

  public static void injectNotifier(BaseEnvelopePresenter instance,
      Provider<UnreadBadgeUpdater> notifierProvider) {
    instance.notifier = notifierProvider.get();
  }

  public static void injectContext(BaseEnvelopePresenter instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectEventBus(BaseEnvelopePresenter instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectSettings(BaseEnvelopePresenter instance,
      Provider<SettingsPreferences> settingsProvider) {
    instance.mailSettings = settingsProvider.get();
  }

  @Override
  public void injectMembers(BaseEnvelopePresenter instance) {
    // A null instance fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so the presenter keeps whatever instance the provider
    // returns then; the providers themselves are not stored on it.
    instance.mailSettings = settingsProvider.get();
    instance.notifier = notifierProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
  }
}
