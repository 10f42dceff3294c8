/*
 * Provides app.network.ServiceFactory from NetworkModule.createSocketFactory(), calling it afresh
 * on every get().
 */
package app.di;

import dagger.internal.Factory;

public final class SyncSchedulerFactory implements Factory<app.network.ServiceFactory> {
  private final NetworkModule module;

  public SyncSchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<app.network.ServiceFactory> create(NetworkModule module) {
    return new SyncSchedulerFactory(module);
  }

  @Override
  public app.network.ServiceFactory get() {
    // A null ServiceFactory throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.createSocketFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
