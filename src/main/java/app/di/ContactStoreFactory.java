/*
 * Produces an AdItemPolicy by resolving a CustomerPresentationProvider from its Provider and
 * handing it to PresentationModule.provideAccountCache() on every get().
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactStoreFactory implements Factory<app.ads.AdItemPolicy> {
  private final PresentationModule module;

  /**
   * Held as a Provider so the dependency is resolved on each get() call rather than when the
   * factory is built.
   */
  private final Provider<app.inject.module.CustomerPresentationProvider> stateProvider;

  public ContactStoreFactory(PresentationModule module,
      Provider<app.inject.module.CustomerPresentationProvider> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static Factory<app.ads.AdItemPolicy> create(PresentationModule module,
      Provider<app.inject.module.CustomerPresentationProvider> stateProvider) {
    return new ContactStoreFactory(module, stateProvider);
  }

  @Override
  public app.ads.AdItemPolicy get() {
    // stateProvider.get() runs first; a null AdItemPolicy from the module throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideAccountCache(stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
