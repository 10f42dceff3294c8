/*
 * Supplies the FolderSequence binding by calling AppModule.provideIdStore on every get() and
 * returning its result unchanged.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.ids.FolderSequence;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<FolderSequence> {
  private final AppModule module;

  public ConfigProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<FolderSequence> create(AppModule module) {
    return new ConfigProvider(module);
  }

  @Override
  public FolderSequence get() {
    // A null FolderSequence makes checkNotNull throw NullPointerException; any sharing of one
    // instance has to come from AppModule, since nothing is kept here.
    FolderSequence model = module.provideIdStore();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
