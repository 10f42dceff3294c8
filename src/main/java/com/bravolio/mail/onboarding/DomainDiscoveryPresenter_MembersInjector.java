/*
 * Sets the three package-private dependencies of a DomainDiscoveryPresenter from providers
 * supplied at construction. It writes the fields directly, so it must stay in the presenter's
 * package.
 */
package com.bravolio.mail.onboarding;

import app.queue.ConnectionAwareWorker;

import dagger.MembersInjector;

import app.state.StateDispatcher;

import javax.inject.Provider;

public final class DomainDiscoveryPresenter_MembersInjector implements
        MembersInjector<DomainDiscoveryPresenter> {
  private final Provider<StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep>> stateHolderProvider;

  private final Provider<ConnectionAwareWorker>    discoveryServiceProvider;

  /**
   * Feeds the presenter's secure flag. DomainDiscoveryPresenter unboxes this value when it builds
   * a task, so the provider must not yield null.
   */
  private final Provider<Boolean>                  secureProvider;

  public DomainDiscoveryPresenter_MembersInjector(
      Provider<StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep>> stateHolderProvider,
      Provider<ConnectionAwareWorker> discoveryServiceProvider, Provider<Boolean> secureProvider) {
    this.stateHolderProvider = stateHolderProvider;
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.secureProvider = secureProvider;
  }

  public static MembersInjector<DomainDiscoveryPresenter> create(
      Provider<StateDispatcher<DomainDiscoveryPresenter.DiscoveryStep>> stateHolderProvider,
      Provider<ConnectionAwareWorker> discoveryServiceProvider, Provider<Boolean> secureProvider) {
    return new DomainDiscoveryPresenter_MembersInjector(stateHolderProvider,
        discoveryServiceProvider, secureProvider);
  }

  @Override
  public void injectMembers(DomainDiscoveryPresenter instance) {
    // Fails fast with a NullPointerException rather than leaving a half-built presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether repeated injections share instances depends
    // on how each provider is scoped.
    instance.stateHolder = stateHolderProvider.get();
    instance.discoveryService = discoveryServiceProvider.get();
    instance.secure = secureProvider.get();
  }
}
