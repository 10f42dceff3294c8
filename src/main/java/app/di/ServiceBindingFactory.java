package app.di;

import app.settings.FeatureFlags;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ServiceBindingFactory implements Factory<FeatureFlags> {
  private final TestMockModule module;

  public ServiceBindingFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlags get() {
    // mockFeatureFlags runs again on each call and nothing is stored; a null result throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.mockFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureFlags> create(TestMockModule module) {
    return new ServiceBindingFactory(module);
  }
}
