/*
 * Produces a DomainProvider by resolving a CustomerPresentationProvider and handing it to
 * PresentationModule.provideSyncProvider. The lookup is deferred to each get call, so the factory
 * can be created before its dependency is ready.
 */
package app.di;

import app.autocomplete.DomainProvider;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DependentServiceFactory implements Factory<DomainProvider> {
  private final PresentationModule module;

  private final Provider<CustomerPresentationProvider> provider;

  public DependentServiceFactory(PresentationModule module, Provider<CustomerPresentationProvider> aProvider) {
    this.module = module;
    this.provider = aProvider;
  }

  @Override
  public DomainProvider get() {
    // No result is kept between calls; the provider is asked again each time, and a null from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSyncProvider(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainProvider> create(PresentationModule module, Provider<CustomerPresentationProvider> provider) {
    return new DependentServiceFactory(module, provider);
  }
}
