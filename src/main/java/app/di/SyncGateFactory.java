/*
 * Exposes the ClientConfigurer returned by MockProvidersModule.provideCallback as a Dagger
 * Factory, with the module as its single field.
 */
package app.di;

import d.j.a.j.tls.ClientConfigurer;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SyncGateFactory implements Factory<ClientConfigurer> {
  private final MockProvidersModule module;

  public SyncGateFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public ClientConfigurer get() {
    // provideCallback runs again on each call with nothing stored, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientConfigurer> create(MockProvidersModule module) {
    return new SyncGateFactory(module);
  }
}
