package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.c_2;

import app.ads.AdItemPolicy;

/**
 * Sets the selectionBinder field from the AdItemPolicy provider and the eventBus field from the
 * c_2 provider.
 */
public final class OutboxFragmentMembersInjector implements MembersInjector<OutboxFragment> {
  private final Provider<AdItemPolicy> settingsProvider;

  private final Provider<c_2> eventBusProvider;

  public OutboxFragmentMembersInjector(
      Provider<AdItemPolicy> settingsProvider, Provider<c_2> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OutboxFragment> create(
      Provider<AdItemPolicy> settingsProvider, Provider<c_2> eventBusProvider) {
      return new OutboxFragmentMembersInjector(settingsProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(OutboxFragment instance) {
    // A null target fails fast before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selectionBinder = settingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

}
