/*
 * Dagger factory that builds FeatureFlags via AppModule.provideFeatureFlags, passing the
 * CustomerDataProvider taken from the injected provider; no instance is cached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.settings.FeatureFlags;

import app.inject.module.CustomerDataProvider;

public final class PreferencesProvider implements Factory<FeatureFlags> {
  private final AppModule module;

  private final Provider<CustomerDataProvider> storeProvider;

  public PreferencesProvider(AppModule module, Provider<CustomerDataProvider> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public FeatureFlags get() {
    // The provider is asked on every get before the module runs; a null FeatureFlags throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFeatureFlags(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureFlags> create(AppModule module,
      Provider<CustomerDataProvider> storeProvider) {
    return new PreferencesProvider(module, storeProvider);
  }
}
