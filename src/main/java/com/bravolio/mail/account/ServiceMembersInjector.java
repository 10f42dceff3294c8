package com.bravolio.mail.account;

import e.b_2;

import g.a.a_2;

/**
 * Fills ProviderSelector.providerRepository from a ProvidersView provider.
 */
public final class ServiceMembersInjector implements b_2<ProviderSelector> {
  private final a_2<ProvidersView> providersViewProvider;

  public ServiceMembersInjector(a_2<ProvidersView> providersViewProvider) {
    this.providersViewProvider = providersViewProvider;
  }

  public static b_2<ProviderSelector> create(
      a_2<ProvidersView> providersViewProvider) {
    return new ServiceMembersInjector(providersViewProvider);
  }

  @Override
  public void a(ProviderSelector instance) {
    // A null instance throws NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.providerRepository = providersViewProvider.get();
  }
}
