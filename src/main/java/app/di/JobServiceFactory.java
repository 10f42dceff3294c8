/*
 * Adapts NetworkModule.createRetryPolicy, which returns an okhttp3.Dispatcher, into a Factory of
 * that Dispatcher type.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


/**
 * Supplies okhttp3.Dispatcher by calling NetworkModule.createRetryPolicy on every get(); no instance is kept.
 */
public final class JobServiceFactory implements Factory<okhttp3.Dispatcher> {
  private final NetworkModule module;

  public JobServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.Dispatcher get() {
    // A null Dispatcher from createRetryPolicy triggers a NullPointerException that carries the
    // message.
    return Preconditions.checkNotNull(module.createRetryPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.Dispatcher> create(NetworkModule module) {
    return new JobServiceFactory(module);
  }
}
