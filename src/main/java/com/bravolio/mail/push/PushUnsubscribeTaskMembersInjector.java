/*
 * Supplies a PushUnsubscribeTask with its server API from a single provider held since
 * construction. create is a static shortcut for the constructor.
 */
package com.bravolio.mail.push;

import app.mail.api.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PushUnsubscribeTask}.
 */
public final class PushUnsubscribeTaskMembersInjector implements MembersInjector<PushUnsubscribeTask>
{
  private final Provider<MailService> unsubscribeRegistrarProvider;

  public PushUnsubscribeTaskMembersInjector(Provider<MailService> unsubscribeRegistrarProvider)
  {
    this.unsubscribeRegistrarProvider = unsubscribeRegistrarProvider;
  }

  public static MembersInjector<PushUnsubscribeTask> create(Provider<MailService> unsubscribeRegistrarProvider)
  {
    return new PushUnsubscribeTaskMembersInjector(unsubscribeRegistrarProvider);
  }

  @Override
  public void injectMembers(PushUnsubscribeTask instance)
  {
    // A null task is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per call, so each task gets whatever instance the provider's
    // scope hands out.
    instance.unsubscribeRegistrar = unsubscribeRegistrarProvider.get();
  }
}
