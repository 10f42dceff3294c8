/*
 * Provides a Boolean: each get() resolves a CustomerPresentationProvider from p0 and hands it to
 * isPrimaryAccountDisabled on the PresentationModule.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagFactory implements Factory<Boolean> {
  private final PresentationModule module;

  private final Provider<CustomerPresentationProvider> p0;

  public FeatureFlagFactory(PresentationModule module, Provider<CustomerPresentationProvider> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public Boolean get() {
    // The flag is recomputed on every call, so a change in what p0 supplies shows up on the next
    // get(). A null Boolean throws NullPointerException.
    return Preconditions.checkNotNull(module.isPrimaryAccountDisabled(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(PresentationModule module,
      Provider<CustomerPresentationProvider> p0) {
    return new FeatureFlagFactory(module, p0);
  }
}
