/*
 * Sets four ConversationFragment fields from providers: mailSource, eventBus, appSession and
 * credentialManager receive AdItemPolicy, EventBus, ForegroundTracker and LockPolicy values.
 * create() is a static factory doing the same as the constructor. injectMembers calls get() on
 * each provider once per call, so whether a fragment receives shared or new objects depends on
 * each provider.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.credentials.LockPolicy;

import app.ads.AdItemPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConversationFragment_MembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<AdItemPolicy> mailSourceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ForegroundTracker> appSessionProvider;

  private final Provider<LockPolicy> credentialManagerProvider;

  public ConversationFragment_MembersInjector(
      Provider<AdItemPolicy> mailSourceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ForegroundTracker> appSessionProvider,
      Provider<LockPolicy> credentialManagerProvider) {
    this.mailSourceProvider = mailSourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.appSessionProvider = appSessionProvider;
    this.credentialManagerProvider = credentialManagerProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<AdItemPolicy> mailSourceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ForegroundTracker> appSessionProvider,
      Provider<LockPolicy> credentialManagerProvider) {
    return new ConversationFragment_MembersInjector(
        mailSourceProvider, eventBusProvider, appSessionProvider, credentialManagerProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    // Checked before any provider is touched, so a null target never triggers a get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailSource = mailSourceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.appSession = appSessionProvider.get();
    instance.credentialManager = credentialManagerProvider.get();
  }
}
