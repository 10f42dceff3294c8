/*
 * Supplies the FolderContract binding from AccountModule.getFolderManager, called once per get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.folder.FolderContract;

import dagger.internal.Factory;

public final class FolderRegistryProvider implements Factory<FolderContract> {
  private final AccountModule module;

  public FolderRegistryProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<FolderContract> create(AccountModule module) {
    return new FolderRegistryProvider(module);
  }

  @Override
  public FolderContract get() {
    // No result is cached here; if getFolderManager returns null, checkNotNull throws
    // NullPointerException so the missing dependency shows up as soon as get() runs.
    FolderContract model = module.getFolderManager();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
