/*
 * Exposes the UserAgentSource returned by MockProvidersModule.provideIdentity as a Dagger Factory,
 * with the module as its only state.
 */
package app.di;

import app.mail.UserAgentSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RcConfigFactory implements Factory<UserAgentSource> {
  private final MockProvidersModule module;

  public RcConfigFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public UserAgentSource get() {
    // Each call runs provideIdentity again, and a null result throws NullPointerException rather
    // than reaching the caller.
    return Preconditions.checkNotNull(module.provideIdentity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAgentSource> create(MockProvidersModule module) {
    return new RcConfigFactory(module);
  }
}
