/*
 * Fills the two injected fields of a MailDescriptorQueue from its providers: a cache into store
 * and a foreground tracker into appState. The queue's constructor needs this to run first, because
 * it reads store right away.
 */
package com.bravolio.mail.notification;

import com.bravolio.mail.application.ForegroundTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailQueueMembersInjector implements MembersInjector<MailDescriptorQueue> {
  private final Provider<MailDescriptorCache> descriptorsProvider;
  private final Provider<ForegroundTracker> appStateProvider;

  public MailQueueMembersInjector(Provider<MailDescriptorCache> descriptorsProvider, Provider<ForegroundTracker> appStateProvider) {
    this.descriptorsProvider = descriptorsProvider;
    this.appStateProvider = appStateProvider;
  }

  public static MembersInjector<MailDescriptorQueue> create(Provider<MailDescriptorCache> descriptorsProvider, Provider<ForegroundTracker> appStateProvider) {
    return new MailQueueMembersInjector(descriptorsProvider, appStateProvider);
  }

  @Override
  public void injectMembers(MailDescriptorQueue instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = descriptorsProvider.get();
    instance.appState = appStateProvider.get();
  }
}
