/*
 * Supplies EnvironmentConfig from AppModule.provideEnvironmentConfig, with a null check before
 * return.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.config.EnvironmentConfig;

import dagger.internal.Factory;

public final class EnvironmentConfigFactory implements Factory<EnvironmentConfig> {
  private final AppModule module;

  public EnvironmentConfigFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<EnvironmentConfig> create(AppModule module) {
    return new EnvironmentConfigFactory(module);
  }

  @Override
  public EnvironmentConfig get() {
    // Asked of the module on every get; this class keeps no reference to earlier results.
    EnvironmentConfig model = module.provideEnvironmentConfig();
    // Null throws NullPointerException with this message; otherwise the next line returns the same
    // value.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
