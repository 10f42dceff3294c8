/*
 * Builds a PreferencesOrder by taking a CustomerPresentationProvider from its Provider and passing
 * it to PresentationModule.provideSettingsStore() each time get() runs.
 */
package app.di;

import com.bravolio.mail.settings.ordering.PreferencesOrder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresentationPreferencesOrderFactory implements Factory<PreferencesOrder> {
  private final PresentationModule module;

  /**
   * Resolved per get() call, so constructing the factory does not request a
   * CustomerPresentationProvider.
   */
  private final Provider<app.inject.module.CustomerPresentationProvider> stateProvider;

  public PresentationPreferencesOrderFactory(PresentationModule module,
      Provider<app.inject.module.CustomerPresentationProvider> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static Factory<PreferencesOrder> create(PresentationModule module,
      Provider<app.inject.module.CustomerPresentationProvider> stateProvider) {
    return new PresentationPreferencesOrderFactory(module, stateProvider);
  }

  @Override
  public PreferencesOrder get() {
    // The provider is queried first, then the module; a null PreferencesOrder throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSettingsStore(stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
