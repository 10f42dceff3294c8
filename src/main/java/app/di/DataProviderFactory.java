package app.di;

import app.sync.SyncModel;

import dagger.internal.Factory;

/**
 * Each get() calls TestMockModule.mockSyncDispatcher() again and keeps no instance between calls.
 */
public final class DataProviderFactory implements Factory<SyncModel> {
  private final TestMockModule component;

  public DataProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public SyncModel get() {
    SyncModel instance = component.mockSyncDispatcher();
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<SyncModel> create(TestMockModule component) {
    return new DataProviderFactory(component);
  }
}
