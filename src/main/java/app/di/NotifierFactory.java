package app.di;

import app.refresh.jobs.RefreshHintScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifierFactory implements Factory<RefreshHintScheduler> {
  private final TestMockModule module;

  public NotifierFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public RefreshHintScheduler get() {
    // The RefreshHintScheduler comes from mockRefreshHintScheduler on every get(). A null is rejected with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(module.mockRefreshHintScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefreshHintScheduler> create(TestMockModule module) {
    return new NotifierFactory(module);
  }
}
