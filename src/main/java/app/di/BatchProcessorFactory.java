/*
 * Supplies BatchProcessor from AppModule.provideBatchProcessor, without caching the result.
 */
package app.di;

import app.util.BatchProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchProcessorFactory implements Factory<BatchProcessor> {
  private final AppModule module;

  public BatchProcessorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BatchProcessor get() {
    // checkNotNull returns its argument unchanged when non-null and throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNull(module.provideBatchProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BatchProcessor> create(AppModule module) {
    return new BatchProcessorFactory(module);
  }
}
