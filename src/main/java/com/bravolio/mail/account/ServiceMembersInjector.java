/*
 * Dagger members injector that assigns ProviderSelector.providerRepository from a ProvidersView
 * provider, calling get() on every injection. A null instance throws NullPointerException before
 * the provider is used.
 */
package com.bravolio.mail.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector<ProviderSelector> {
  private final Provider<ProvidersView> providersViewProvider;

  public ServiceMembersInjector(Provider<ProvidersView> providersViewProvider) {
    this.providersViewProvider = providersViewProvider;
  }

  public static MembersInjector<ProviderSelector> create(
      Provider<ProvidersView> providersViewProvider) {
    return new ServiceMembersInjector(providersViewProvider);
  }

  @Override
  public void injectMembers(ProviderSelector instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.providerRepository = providersViewProvider.get();
  }
}
