/*
 * Serves AccountModule.getFirstRunFlag() as a Factory of boxed Boolean, re-reading the module on
 * each get().
 */
package app.di;

import dagger.internal.Factory;

public final class BooleanFlagFactory implements Factory<Boolean> {
  private final AccountModule module;

  public BooleanFlagFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<Boolean> create(AccountModule module) {
    return new BooleanFlagFactory(module);
  }

  @Override
  public Boolean get() {
    // A null Boolean throws here, so callers never receive null and can unbox the value directly.
    return dagger.internal.Preconditions.checkNotNull(module.getFirstRunFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
