/*
 * Supplies DefaultQueueWorker to Dagger by calling TestMockModule.mockMailUtil() on each get().
 * The factory caches nothing and rejects null with NullPointerException.
 */
package app.di;

import app.queue.DefaultQueueWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockDefaultQueueWorkerFactory implements Factory<DefaultQueueWorker> {
  private final TestMockModule module;

  public MockDefaultQueueWorkerFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public DefaultQueueWorker get() {
    // The worker comes from mockMailUtil, so changing the bound instance means changing that
    // module method.
    return Preconditions.checkNotNull(module.mockMailUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultQueueWorker> create(TestMockModule module) {
    return new MockDefaultQueueWorkerFactory(module);
  }
}
