/*
 * Sets the AutoDiscoveryClient that a DomainDiscoveryTask uses in load. It writes the
 * package-private field directly, so it must stay in the task's package.
 */
package com.bravolio.mail.onboarding;

import app.mail.autodiscovery.AutoDiscoveryClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomainDiscoveryTask_MembersInjector
        implements MembersInjector<DomainDiscoveryTask> {
  private final Provider<AutoDiscoveryClient> discoveryServiceProvider;

  public DomainDiscoveryTask_MembersInjector(Provider<AutoDiscoveryClient> discoveryServiceProvider) {
    this.discoveryServiceProvider = discoveryServiceProvider;
  }

  public static MembersInjector<DomainDiscoveryTask> create(Provider<AutoDiscoveryClient> discoveryServiceProvider) {
    return new DomainDiscoveryTask_MembersInjector(discoveryServiceProvider);
  }

  @Override
  public void injectMembers(DomainDiscoveryTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection. Each new task gets whatever instance the
    // provider's scope yields.
    instance.discoveryService = discoveryServiceProvider.get();
  }
}
