package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.RetryPolicy;

/**
 * Supplies RetryPolicy by calling ApiModule.createRetryPolicy on every get(); no instance is kept.
 */
public final class JobServiceFactory implements Factory<RetryPolicy> {
  private final ApiModule module;

  public JobServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RetryPolicy get() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.createRetryPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetryPolicy> create(ApiModule module) {
    return new JobServiceFactory(module);
  }
}
