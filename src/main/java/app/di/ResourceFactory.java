/*
 * Returns a LoginStateBridge by calling provideResourceService on the stored MockProvidersModule
 * on every get(), without caching.
 */
package app.di;

import app.network.session.LoginStateBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceFactory implements Factory<LoginStateBridge> {
  private final MockProvidersModule module;

  public ResourceFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public LoginStateBridge get() {
    // A null return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideResourceService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginStateBridge> create(MockProvidersModule module) {
    return new ResourceFactory(module);
  }
}
