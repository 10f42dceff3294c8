/*
 * Dagger members injector for SearchFragment that supplies a MailPluginRegistry, an EventBus and
 * an AdItemPolicy. injectMembers first passes the registry and event bus providers to the static
 * helpers of InjectableFragmentMembersInjector and EnvelopeListFragment_MembersInjector, which set
 * the fields those helpers handle. It then sets the fragment's own adItemPolicy and eventBus
 * fields.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.base.InjectableFragmentMembersInjector;

import app.mail.envelope.EnvelopeListFragment_MembersInjector;
import app.ads.AdItemPolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.plugins.MailPluginRegistry;

import org.greenrobot.eventbus.EventBus;

public final class SearchFragmentMembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<MailPluginRegistry> settingsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AdItemPolicy> sessionProvider;

  public SearchFragmentMembersInjector(
      Provider<MailPluginRegistry> settingsProvider,
      Provider<EventBus> eventBusProvider2,
      Provider<AdItemPolicy> sessionProvider) {
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider2;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<MailPluginRegistry> settingsProvider,
      Provider<EventBus> eventBusProvider2,
      Provider<AdItemPolicy> sessionProvider) {
    return new SearchFragmentMembersInjector(
        settingsProvider,
        eventBusProvider2,
        sessionProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment fails here, before any helper or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    InjectableFragmentMembersInjector.injectInjector(instance, settingsProvider);
    EnvelopeListFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    // adItemPolicy receives the AdItemPolicy from sessionProvider.
    instance.adItemPolicy = sessionProvider.get();
    // The eventBus field takes its own get() from the same provider that the EnvelopeListFragment
    // helper above was given.
    instance.eventBus = eventBusProvider.get();
  }
}
