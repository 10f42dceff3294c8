/*
 * Dagger factory supplying an OkHttpClient from MockProvidersModule.provideSessionContext on every
 * get, with nothing cached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class SessionContextProvider implements Factory<OkHttpClient> {
  private final MockProvidersModule component;

  public SessionContextProvider(MockProvidersModule component) {
    this.component = component;
  }

  @Override
  public OkHttpClient get() {
    // A null client throws NullPointerException carrying the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        component.provideSessionContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(MockProvidersModule component) {
    return new SessionContextProvider(component);
  }
}
