package app.di;

import app.refresh.jobs.RefreshJobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderFactory implements Factory<RefreshJobScheduler> {
  private final TestMockModule module;

  public ReaderFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public RefreshJobScheduler get() {
    // The RefreshJobScheduler is whatever mockRefreshJobScheduler returns on this call. A null return
    // throws NullPointerException here.
    return Preconditions.checkNotNull(module.mockRefreshJobScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefreshJobScheduler> create(TestMockModule module) {
    return new ReaderFactory(module);
  }
}
