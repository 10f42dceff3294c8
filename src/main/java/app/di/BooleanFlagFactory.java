package app.di;

import e.c.Factory;

public final class BooleanFlagFactory implements Factory<Boolean> {
  private final MockAppModule module;

  public BooleanFlagFactory(MockAppModule module) {
    this.module = module;
  }

  public static Factory<Boolean> create(MockAppModule module) {
    return new BooleanFlagFactory(module);
  }

  @Override
  public Boolean get() {
    // getFirstRunFlag() is checked for null, so callers can unbox the returned Boolean without a
    // null check.
    return e.c.Preconditions.checkNotNull(module.getFirstRunFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
