/*
 * Exposes AccountModule.getFolderCache as a Factory of FolderManager for the dependency graph.
 */
package app.di;

import com.bravolio.mail.folder.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FolderManager by calling AccountModule.getFolderCache on every get(); nothing is cached
 * here.
 */
public final class FolderRepositoryFactory implements Factory<FolderManager> {
  private final AccountModule module;

  public FolderRepositoryFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public FolderManager get() {
    // This factory keeps no instance, so the module call repeats on each get(). A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.getFolderCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderManager> create(AccountModule module) {
    return new FolderRepositoryFactory(module);
  }
}
