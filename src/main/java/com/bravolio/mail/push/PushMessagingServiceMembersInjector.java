/*
 * Supplies a PushMessagingService with its seven collaborators, taken from providers held since
 * construction. create is a static shortcut for the constructor. injectMembers resolves six of
 * them immediately, including the public inboxNotifier field. It wraps the cooldown scheduler's
 * provider in a Lazy instead, so the scheduler is built only when the service first needs it. The
 * service calls its injection from its own constructor, so all fields are set before any push
 * callback.
 */
package com.bravolio.mail.push;

import app.network.session.BaseMailSession;

import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.PushCooldownScheduler;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PushMessagingService}.
 */
public final class PushMessagingServiceMembersInjector implements MembersInjector<PushMessagingService>
{
  /**
   * This provider is never called directly; it is only wrapped into a Lazy for the service.
   */
  private final Provider<PushCooldownScheduler> notificationCenterProvider;
  private final Provider<ForegroundTracker> appConfigProvider;
  private final Provider<NotificationDisplayer> notificationDispatcherProvider;
  private final Provider<SettingsPreferences> settingsProvider;
  private final Provider<PushSubscriber> pushSubscriberProvider;
  private final Provider<UnreadBadgeUpdater> inboxNotifierProvider;
  private final Provider<BaseMailSession> sessionStateProvider;

  public PushMessagingServiceMembersInjector(Provider<PushCooldownScheduler> notificationCenterProvider,
      Provider<ForegroundTracker> appConfigProvider,
      Provider<NotificationDisplayer> notificationDispatcherProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<PushSubscriber> pushSubscriberProvider,
      Provider<UnreadBadgeUpdater> inboxNotifierProvider,
      Provider<BaseMailSession> sessionStateProvider)
  {
    this.notificationCenterProvider = notificationCenterProvider;
    this.appConfigProvider = appConfigProvider;
    this.notificationDispatcherProvider = notificationDispatcherProvider;
    this.settingsProvider = settingsProvider;
    this.pushSubscriberProvider = pushSubscriberProvider;
    this.inboxNotifierProvider = inboxNotifierProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  public static MembersInjector<PushMessagingService> create(
      Provider<PushCooldownScheduler> notificationCenterProvider, Provider<ForegroundTracker> appConfigProvider,
      Provider<NotificationDisplayer> notificationDispatcherProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<PushSubscriber> pushSubscriberProvider,
      Provider<UnreadBadgeUpdater> inboxNotifierProvider,
      Provider<BaseMailSession> sessionStateProvider)
  {
    return new PushMessagingServiceMembersInjector(notificationCenterProvider,
        appConfigProvider,
        notificationDispatcherProvider,
        settingsProvider,
        pushSubscriberProvider,
        inboxNotifierProvider,
        sessionStateProvider);
  }

  @Override
  public void injectMembers(PushMessagingService instance)
  {
    // A null service is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy asks the provider at most once, on the first get, and caches the result for
    // all later calls on this service.
    instance.notificationCenterProvider = dagger.internal.DoubleCheck.lazy(notificationCenterProvider);
    // Each of these providers is asked once per injectMembers call.
    instance.appConfig = appConfigProvider.get();
    instance.notificationDispatcher = notificationDispatcherProvider.get();
    instance.settings = settingsProvider.get();
    instance.pushSubscriber = pushSubscriberProvider.get();
    instance.inboxNotifier = inboxNotifierProvider.get();
    instance.sessionState = sessionStateProvider.get();
  }
}
