/*
 * Binds SessionHandler to MockProvidersModule.provideStateHolder.
 */
package app.di;

import app.network.session.SessionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<SessionHandler> {
  private final MockProvidersModule component;

  public RepositoryFactory(MockProvidersModule component) {
    this.component = component;
  }

  public static Factory<SessionHandler> create(MockProvidersModule component) {
    return new RepositoryFactory(component);
  }

  @Override
  public SessionHandler get() {
    // Every get calls the module afresh; checkNotNull turns a null SessionHandler into a
    // NullPointerException carrying the fixed message.
    return Preconditions.checkNotNull(component.provideStateHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
