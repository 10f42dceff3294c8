/*
 * Member injector for OutboxFragment, built through the static create factory or the constructor
 * with one provider per field; each injectMembers call queries both providers once.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import app.ads.AdItemPolicy;

/**
 * Sets the selectionBinder field from the AdItemPolicy provider and the eventBus field from the
 * EventBus provider.
 */
public final class OutboxFragmentMembersInjector implements MembersInjector<OutboxFragment> {
  private final Provider<AdItemPolicy> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  public OutboxFragmentMembersInjector(
      Provider<AdItemPolicy> settingsProvider, Provider<EventBus> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OutboxFragment> create(
      Provider<AdItemPolicy> settingsProvider, Provider<EventBus> eventBusProvider) {
      return new OutboxFragmentMembersInjector(settingsProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(OutboxFragment instance) {
    // Rejects a null fragment with a NullPointerException before any provider is touched, so a
    // failed call leaves no partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AdItemPolicy is assigned first, then the EventBus; a provider that throws on the second
    // get leaves selectionBinder already set.
    instance.selectionBinder = settingsProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

}
