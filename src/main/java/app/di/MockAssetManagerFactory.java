/*
 * Lets Dagger obtain an AssetManager from TestMockModule.mockAssetManager(). Each get() asks the
 * module afresh, holds no instance itself, and turns a null answer into a NullPointerException.
 */
package app.di;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockAssetManagerFactory implements Factory<AssetManager> {
  private final TestMockModule module;

  public MockAssetManagerFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public AssetManager get() {
    return Preconditions.checkNotNull(module.mockAssetManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetManager> create(TestMockModule module) {
    return new MockAssetManagerFactory(module);
  }
}
