/*
 * Supplies a PushSubscribeTask with its server API and settings from two providers held since
 * construction. create is a static shortcut for the constructor. Each injectMembers call asks both
 * providers once.
 */
package com.bravolio.mail.push;

import app.mail.api.MailService;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PushSubscribeTask}.
 */
public final class PushSubscribeTaskMembersInjector implements MembersInjector<PushSubscribeTask>
{
  private final Provider<MailService> pushRegistrarProvider;
  private final Provider<SettingsPreferences> settingsProvider;

  public PushSubscribeTaskMembersInjector(Provider<MailService> pushRegistrarProvider,
      Provider<SettingsPreferences> settingsProvider)
  {
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PushSubscribeTask> create(Provider<MailService> pushRegistrarProvider,
      Provider<SettingsPreferences> settingsProvider)
  {
    return new PushSubscribeTaskMembersInjector(pushRegistrarProvider, settingsProvider);
  }

  @Override
  public void injectMembers(PushSubscribeTask instance)
  {
    // A null task is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushRegistrar = pushRegistrarProvider.get();
    instance.settings = settingsProvider.get();
  }
}
