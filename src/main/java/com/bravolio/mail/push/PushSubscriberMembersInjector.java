/*
 * Supplies a PushSubscriberImpl with its user manager, settings and connection-aware worker from
 * three providers held since construction. create is a static shortcut for the constructor. Each
 * injectMembers call asks every provider once. The login dispatcher and the backoff job are not
 * set here; the subscriber obtains them itself.
 */
package com.bravolio.mail.push;

import app.accountmanager.UserManager;
import app.queue.ConnectionAwareWorker;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PushSubscriberImpl}.
 */
public final class PushSubscriberMembersInjector implements MembersInjector<PushSubscriberImpl>
{
  private final Provider<UserManager> taskManagerProvider;
  private final Provider<SettingsPreferences> settingsProvider;
  private final Provider<ConnectionAwareWorker> mailServiceProvider;

  public PushSubscriberMembersInjector(Provider<UserManager> taskManagerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<ConnectionAwareWorker> mailServiceProvider)
  {
    this.taskManagerProvider = taskManagerProvider;
    this.settingsProvider = settingsProvider;
    this.mailServiceProvider = mailServiceProvider;
  }

  public static MembersInjector<PushSubscriberImpl> create(Provider<UserManager> taskManagerProvider,
      Provider<SettingsPreferences> settingsProvider,
      Provider<ConnectionAwareWorker> mailServiceProvider)
  {
    return new PushSubscriberMembersInjector(taskManagerProvider,
        settingsProvider,
        mailServiceProvider);
  }

  @Override
  public void injectMembers(PushSubscriberImpl instance)
  {
    // A null subscriber is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields must be set before register runs, which the subscriber's constructor ensures by
    // injecting first.
    instance.taskManager = taskManagerProvider.get();
    instance.settings = settingsProvider.get();
    instance.mailService = mailServiceProvider.get();
  }
}
