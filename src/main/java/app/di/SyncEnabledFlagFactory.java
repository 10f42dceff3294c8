package app.di;

import e.c.Factory;

public final class SyncEnabledFlagFactory implements Factory<Boolean> {
  private final MockAppModule module;

  public SyncEnabledFlagFactory(MockAppModule module) {
    this.module = module;
  }

  public static Factory<Boolean> create(MockAppModule module) {
    return new SyncEnabledFlagFactory(module);
  }

  @Override
  public Boolean get() {
    // getOfflineFlag() supplies this Boolean, and the null check lets callers unbox it without a
    // guard.
    return e.c.Preconditions.checkNotNull(module.getOfflineFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
