package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.config.ConnectivityChecker;

import dagger.internal.Factory;

public final class LoggerProvider implements Factory<ConnectivityChecker> {
  private final TestMockModule module;

  public LoggerProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<ConnectivityChecker> create(TestMockModule module) {
    return new LoggerProvider(module);
  }

  @Override
  public ConnectivityChecker get() {
    // ConnectivityChecker is bound to mockConnectivityChecker, which is invoked anew per get(). If it
    // returns null, this call throws.
    ConnectivityChecker model = module.mockConnectivityChecker();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
