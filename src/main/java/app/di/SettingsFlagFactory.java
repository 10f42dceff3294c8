/*
 * Provides a Boolean that isHideChildrenOnAdd on the PresentationModule computes from a
 * CustomerPresentationProvider, which p0 resolves on each get().
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFlagFactory implements Factory<Boolean> {
  private final PresentationModule module;

  private final Provider<CustomerPresentationProvider> p0;

  public SettingsFlagFactory(PresentationModule module, Provider<CustomerPresentationProvider> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public Boolean get() {
    // Nothing is cached, so each call re-reads the provider and recomputes the flag. A null
    // Boolean throws NullPointerException.
    return Preconditions.checkNotNull(module.isHideChildrenOnAdd(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(PresentationModule module,
      Provider<CustomerPresentationProvider> p0) {
    return new SettingsFlagFactory(module, p0);
  }
}
