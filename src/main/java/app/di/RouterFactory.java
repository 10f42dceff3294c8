/*
 * Supplies an ActionNetworkJobTag from provideActionNetworkJobTag on the AppModule held since
 * construction, and calls it again on each get().
 */
package app.di;

import app.job.network.ActionNetworkJobTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory<ActionNetworkJobTag> {
  private final AppModule module;

  public RouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActionNetworkJobTag get() {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideActionNetworkJobTag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionNetworkJobTag> create(AppModule module) {
    return new RouterFactory(module);
  }
}
