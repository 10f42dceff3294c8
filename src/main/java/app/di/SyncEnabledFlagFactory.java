/*
 * Serves AccountModule.getOfflineFlag() as a Factory of boxed Boolean, re-read on every get().
 */
package app.di;

import dagger.internal.Factory;

public final class SyncEnabledFlagFactory implements Factory<Boolean> {
  private final AccountModule module;

  public SyncEnabledFlagFactory(AccountModule module) {
    this.module = module;
  }

  public static Factory<Boolean> create(AccountModule module) {
    return new SyncEnabledFlagFactory(module);
  }

  @Override
  public Boolean get() {
    // A null flag throws here, so injected Boolean values are never null.
    return dagger.internal.Preconditions.checkNotNull(module.getOfflineFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
