/*
 * Exposes the ExponentialBackoff returned by AppModule.provideExponentialBackoff as a Dagger
 * Factory, with the module as its only field.
 */
package app.di;

import app.job.backoff.ExponentialBackoff;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PendingQueueFactory implements Factory<ExponentialBackoff> {
  private final AppModule module;

  public PendingQueueFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExponentialBackoff get() {
    // provideExponentialBackoff runs on every call, so nothing is stored here, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideExponentialBackoff(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExponentialBackoff> create(AppModule module) {
    return new PendingQueueFactory(module);
  }
}
