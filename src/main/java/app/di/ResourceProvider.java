/*
 * Builds the AdItemPolicy binding by resolving a CustomerPresentationProvider through the injected
 * Provider and passing it to PresentationModule.provideRequestQueue on every get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.ads.AdItemPolicy;
import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider implements Factory<AdItemPolicy> {
  private final PresentationModule module;

  /**
   * A Provider rather than an instance, so the CustomerPresentationProvider is looked up only when
   * get() runs, once per call.
   */
  private final Provider<CustomerPresentationProvider> resourceProvider;

  public ResourceProvider(PresentationModule module,
      Provider<CustomerPresentationProvider> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  public static Factory<AdItemPolicy> create(PresentationModule module,
      Provider<CustomerPresentationProvider> resourceProvider) {
    return new ResourceProvider(module, resourceProvider);
  }

  @Override
  public AdItemPolicy get() {
    // The argument is fetched before the module call; a null AdItemPolicy result throws
    // NullPointerException through checkNotNull.
    AdItemPolicy model = module.provideRequestQueue(resourceProvider.get());
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
