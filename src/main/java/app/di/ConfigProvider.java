package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.ids.IdStore;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<IdStore> {
  private final AppModule module;

  public ConfigProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<IdStore> create(AppModule module) {
    return new ConfigProvider(module);
  }

  @Override
  public IdStore get() {
    // IdStore comes from provideIdStore on every call. This class keeps no instance and rejects
    // null.
    IdStore model = module.provideIdStore();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
