package app.di;

import app.sync.SyncModel;

import e.c.b_2;

/**
 * Each get() calls TestMockModule.mockSyncDispatcher() again and keeps no instance between calls.
 */
public final class DataProviderFactory implements b_2<SyncModel> {
  private final TestMockModule component;

  public DataProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public SyncModel get() {
    SyncModel instance = component.mockSyncDispatcher();
    e.c.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static b_2<SyncModel> create(TestMockModule component) {
    return new DataProviderFactory(component);
  }
}
