package app.di;

import e.c.Factory;

public final class PreferencesFactory2 implements Factory<app.date.DateFormatter> {
  private final MockAppModule module;

  public PreferencesFactory2(MockAppModule module) {
    this.module = module;
  }

  public static Factory<app.date.DateFormatter> create(MockAppModule module) {
    return new PreferencesFactory2(module);
  }

  @Override
  public app.date.DateFormatter get() {
    // The DateFormatter comes from getSyncFlagSource() on each get(), and a null result fails with
    // this message.
    return e.c.Preconditions.checkNotNull(module.getSyncFlagSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
