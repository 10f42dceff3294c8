/*
 * Supplies SessionHandler from NetworkModule.createIdentity(). The module is held from
 * construction, each get() calls it again, and a null return throws NullPointerException.
 */
package app.di;

import app.network.session.SessionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionHandlerFactory implements Factory<SessionHandler> {
  private final NetworkModule module;

  public SessionHandlerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SessionHandler get() {
    return Preconditions.checkNotNull(module.createIdentity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionHandler> create(NetworkModule module) {
    return new SessionHandlerFactory(module);
  }
}
