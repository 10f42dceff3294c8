/*
 * Yields a Boolean flag for Dagger by resolving a CustomerPresentationProvider and passing it to
 * PresentationModule.isBackendsVisible. The provider is consulted only inside get, so construction
 * just stores the module and the provider.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryBooleanFlagFactory implements Factory<Boolean> {
  private final PresentationModule module;

  private final Provider<CustomerPresentationProvider> provider;

  public SecondaryBooleanFlagFactory(PresentationModule module,
      Provider<CustomerPresentationProvider> aProvider) {
    this.module = module;
    this.provider = aProvider;
  }

  @Override
  public Boolean get() {
    // No value is kept: every call asks the provider and the module again, and a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.isBackendsVisible(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(PresentationModule module,
      Provider<CustomerPresentationProvider> provider) {
    return new SecondaryBooleanFlagFactory(module, provider);
  }
}
