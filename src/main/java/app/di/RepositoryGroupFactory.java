/*
 * Supplies LoginStateBridge from NetworkModule.createTaskScheduler, which takes no dependencies.
 */
package app.di;

import app.network.session.LoginStateBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryGroupFactory implements Factory<LoginStateBridge> {
  private final NetworkModule component;

  public RepositoryGroupFactory(NetworkModule component) {
    this.component = component;
  }

  public static Factory<LoginStateBridge> create(NetworkModule component) {
    return new RepositoryGroupFactory(component);
  }

  @Override
  public LoginStateBridge get() {
    // No instance is stored, so repeated gets repeat the module call; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(component.createTaskScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
