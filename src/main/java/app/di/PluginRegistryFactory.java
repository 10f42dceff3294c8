/*
 * Produces a PluginChain by resolving a CustomerPresentationProvider from its Provider and passing
 * it to PresentationModule.provideSettingsPlugins() on every get().
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PluginRegistryFactory implements Factory<com.bravolio.mail.settings.plugins.PluginChain> {
  private final PresentationModule module;

  /**
   * Dereferenced only in get(), so a CustomerPresentationProvider is requested each time a
   * PluginChain is built, not at construction.
   */
  private final Provider<app.inject.module.CustomerPresentationProvider> stateProvider;

  public PluginRegistryFactory(PresentationModule module,
      Provider<app.inject.module.CustomerPresentationProvider> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static Factory<com.bravolio.mail.settings.plugins.PluginChain> create(PresentationModule module,
      Provider<app.inject.module.CustomerPresentationProvider> stateProvider) {
    return new PluginRegistryFactory(module, stateProvider);
  }

  @Override
  public com.bravolio.mail.settings.plugins.PluginChain get() {
    // A null PluginChain makes checkNotNull throw NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSettingsPlugins(stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
