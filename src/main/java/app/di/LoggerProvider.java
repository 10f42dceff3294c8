package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.config.ConnectivityChecker;

import dagger.internal.Factory;

public final class LoggerProvider implements Factory<ConnectivityChecker> {
  private final AccountComponent module;

  public LoggerProvider(AccountComponent module) {
    this.module = module;
  }

  public static Factory<ConnectivityChecker> create(AccountComponent module) {
    return new LoggerProvider(module);
  }

  @Override
  public ConnectivityChecker get() {
    // ConnectivityChecker is bound to mockListenerDelegate, which is invoked anew per get(). If it
    // returns null, this call throws.
    ConnectivityChecker model = module.mockListenerDelegate();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
