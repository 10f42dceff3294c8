/*
 * Supplies BaseMailSession by calling NetworkModule.createTransport on each get.
 */
package app.di;

import app.network.session.BaseMailSession;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BaseMailSessionFactory implements Factory<BaseMailSession> {
  private final NetworkModule module;

  public BaseMailSessionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BaseMailSession get() {
    // Whatever createTransport returns is passed through; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createTransport(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseMailSession> create(NetworkModule module) {
    return new BaseMailSessionFactory(module);
  }
}
