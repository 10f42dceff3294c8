package app.di;

import app.loader.LoaderConfig;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ObservableHolderFactory implements Factory<LoaderConfig> {
  private final TestMockModule module;

  public ObservableHolderFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public LoaderConfig get() {
    // Delegates to createLoaderConfig on each call without caching; a null result fails fast
    // with NullPointerException.
    return Preconditions.checkNotNull(module.createLoaderConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoaderConfig> create(TestMockModule module) {
    return new ObservableHolderFactory(module);
  }
}
