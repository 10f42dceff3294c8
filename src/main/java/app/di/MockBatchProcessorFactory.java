/*
 * Bridges TestMockModule to Dagger's Factory contract for BatchProcessor. create() and the
 * constructor only store the module, so no work happens until get() is called.
 */
package app.di;

import app.util.BatchProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BatchProcessor by calling TestMockModule.mockBatchProcessor on every get(); nothing is
 * cached here.
 */
public final class MockBatchProcessorFactory implements Factory<BatchProcessor> {
  private final TestMockModule module;

  public MockBatchProcessorFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public BatchProcessor get() {
    // A null from the module is rejected here with NullPointerException instead of being passed on
    // to the consumer.
    return Preconditions.checkNotNull(module.mockBatchProcessor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BatchProcessor> create(TestMockModule module) {
    return new MockBatchProcessorFactory(module);
  }
}
