/*
 * Exposes the OutboxNetworkJobTag from TestMockModule.mockDispatchHandler through a Factory, so
 * dependents receive it via get().
 */
package app.di;

import app.job.network.OutboxNetworkJobTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OutboxNetworkJobTag by calling TestMockModule.mockDispatchHandler on every get();
 * nothing is cached here.
 */
public final class DraftStoreFactory implements Factory<OutboxNetworkJobTag> {
  private final TestMockModule module;

  public DraftStoreFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public OutboxNetworkJobTag get() {
    // Whatever mockDispatchHandler returns is passed through as is, unless it is null, which
    // raises NullPointerException.
    return Preconditions.checkNotNull(module.mockDispatchHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxNetworkJobTag> create(TestMockModule module) {
    return new DraftStoreFactory(module);
  }
}
