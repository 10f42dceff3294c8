/*
 * Supplies an AdItemPolicy by passing the CustomerPresentationProvider from the injected provider
 * into PresentationModule.provideCompositeCache. That dependency is fetched only when get runs, so
 * building this factory does no work beyond storing its two fields.
 */
package app.di;

import app.ads.AdItemPolicy;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependentRepositoryFactory implements Factory<AdItemPolicy> {
  private final PresentationModule module;

  private final Provider<CustomerPresentationProvider> provider;

  public DependentRepositoryFactory(PresentationModule module, Provider<CustomerPresentationProvider> aProvider) {
    this.module = module;
    this.provider = aProvider;
  }

  @Override
  public AdItemPolicy get() {
    // Both provider.get and the module method run on every call, and a null policy throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideCompositeCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdItemPolicy> create(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    return new DependentRepositoryFactory(module, provider);
  }
}
