/*
 * Produces an AdFooterHolder from PresentationModule.provideMailCache, giving it the
 * CustomerPresentationProvider pulled from the injected provider.
 */
package app.di;

import app.ads.AdFooterHolder;
import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AdFooterHolder from PresentationModule.provideMailCache and asks for a
 * CustomerPresentationProvider on every get().
 */
public final class ReadStateFactory implements Factory<AdFooterHolder> {
  private final PresentationModule module;

  /**
   * This provider is called on every get(), so a provider that returns different objects yields
   * AdFooterHolders built from different inputs.
   */
  private final Provider<CustomerPresentationProvider> provider;

  public ReadStateFactory(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AdFooterHolder get() {
    // The provider runs before the module, and a null AdFooterHolder raises NullPointerException.
    return Preconditions.checkNotNull(module.provideMailCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdFooterHolder> create(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    return new ReadStateFactory(module, provider);
  }
}
