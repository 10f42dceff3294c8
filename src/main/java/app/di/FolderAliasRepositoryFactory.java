/*
 * Supplies FolderAliasRepository from AppModule.provideFolderAliasRepository, calling the module
 * each time get runs.
 */
package app.di;

import com.bravolio.mail.account.FolderAliasRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderAliasRepositoryFactory implements Factory<FolderAliasRepository> {
  private final AppModule module;

  public FolderAliasRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FolderAliasRepository get() {
    // The value passes through untouched when non-null; null ends the call with
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideFolderAliasRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderAliasRepository> create(AppModule module) {
    return new FolderAliasRepositoryFactory(module);
  }
}
