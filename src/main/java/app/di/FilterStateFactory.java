/*
 * Builds a LocaleMatcher from PresentationModule.provideRatingStore, feeding it whatever the
 * CustomerPresentationProvider provider yields. Both the module and the provider are fixed at
 * construction.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;
import app.locale.LocaleMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocaleMatcher from PresentationModule.provideRatingStore and asks for a
 * CustomerPresentationProvider on every get().
 */
public final class FilterStateFactory implements Factory<LocaleMatcher> {
  private final PresentationModule module;

  /**
   * This provider is asked once per get(), so its own scoping decides whether the same
   * CustomerPresentationProvider is reused across calls.
   */
  private final Provider<CustomerPresentationProvider> provider;

  public FilterStateFactory(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LocaleMatcher get() {
    // Only the module's result is null-checked. A null LocaleMatcher throws NullPointerException
    // with the message.
    return Preconditions.checkNotNull(module.provideRatingStore(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocaleMatcher> create(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    return new FilterStateFactory(module, provider);
  }
}
