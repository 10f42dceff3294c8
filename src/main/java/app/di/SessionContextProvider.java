package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import j.x;

/**
 * Asks MockProvidersModule.provideSessionContext afresh on every get; this factory keeps no
 * instance.
 */
public final class SessionContextProvider implements Factory<x> {
  private final MockProvidersModule component;

  public SessionContextProvider(MockProvidersModule component) {
    this.component = component;
  }

  @Override
  public x get() {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        component.provideSessionContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<x> create(MockProvidersModule component) {
    return new SessionContextProvider(component);
  }
}
