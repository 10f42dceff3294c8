/*
 * Provides a ConnectivityObserver by calling MockProvidersModule.provideSettingsSource() on every
 * get(); the factory itself holds only the module.
 */
package app.di;

import dagger.internal.Factory;

public final class CacheStoreFactory implements Factory<app.connectivity.ConnectivityObserver> {
  private final MockProvidersModule module;

  public CacheStoreFactory(MockProvidersModule module) {
    this.module = module;
  }

  public static Factory<app.connectivity.ConnectivityObserver> create(MockProvidersModule module) {
    return new CacheStoreFactory(module);
  }

  @Override
  public app.connectivity.ConnectivityObserver get() {
    // If provideSettingsSource() returns null, checkNotNull throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSettingsSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
