/*
 * Yields a Boolean flag for Dagger by resolving a CustomerPresentationProvider and passing it to
 * PresentationModule.isDevServerEnabled. Nothing is resolved at construction; the provider is
 * asked only when a value is requested.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrimaryBooleanFlagFactory implements Factory<Boolean> {
  private final PresentationModule module;

  private final Provider<CustomerPresentationProvider> provider;

  public PrimaryBooleanFlagFactory(PresentationModule module,
      Provider<CustomerPresentationProvider> aProvider) {
    this.module = module;
    this.provider = aProvider;
  }

  @Override
  public Boolean get() {
    // The flag is not stored: each get calls the provider and the module again, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.isDevServerEnabled(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    return new PrimaryBooleanFlagFactory(module, provider);
  }
}
