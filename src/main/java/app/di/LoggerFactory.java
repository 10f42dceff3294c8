package app.di;

import e.c.Factory;

public final class LoggerFactory implements Factory<d.l.a.v> {
  private final MockProvidersModule module;

  public LoggerFactory(MockProvidersModule module) {
    this.module = module;
  }

  public static Factory<d.l.a.v> create(MockProvidersModule module) {
    return new LoggerFactory(module);
  }

  @Override
  public d.l.a.v get() {
    // Returns provideNavigator() from MockProvidersModule on every call, and a null result fails
    // with this message.
    return e.c.Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
