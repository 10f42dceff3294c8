/*
 * Supplies SingleFolderContract from AccountModule.getFolderSync(). get() calls the module on
 * every request, keeps nothing, and turns a null answer into NullPointerException.
 */
package app.di;

import com.bravolio.mail.folder.SingleFolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleFolderContractFactory implements Factory<SingleFolderContract> {
  private final AccountModule module;

  public SingleFolderContractFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public SingleFolderContract get() {
    return Preconditions.checkNotNull(module.getFolderSync(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleFolderContract> create(AccountModule module) {
    return new SingleFolderContractFactory(module);
  }
}
