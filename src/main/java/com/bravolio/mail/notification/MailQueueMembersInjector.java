package com.bravolio.mail.notification;

import com.bravolio.mail.application.ForegroundTracker;

import e.b_2;
import g.a.a_2;

public final class MailQueueMembersInjector implements b_2<MailDescriptorQueue> {
  private final a_2<MailDescriptorCache> descriptorsProvider;
  private final a_2<ForegroundTracker> appStateProvider;

  public MailQueueMembersInjector(a_2<MailDescriptorCache> descriptorsProvider, a_2<ForegroundTracker> appStateProvider) {
    this.descriptorsProvider = descriptorsProvider;
    this.appStateProvider = appStateProvider;
  }

  public static b_2<MailDescriptorQueue> create(a_2<MailDescriptorCache> descriptorsProvider, a_2<ForegroundTracker> appStateProvider) {
    return new MailQueueMembersInjector(descriptorsProvider, appStateProvider);
  }

  /**
   * Must run before MailDescriptorQueue uses store or appState, since both fields start null. Its
   * constructor calls this through Injector before loading descriptors.
   */
  @Override
  public void a(MailDescriptorQueue instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.store = descriptorsProvider.get();
    instance.appState = appStateProvider.get();
  }
}
