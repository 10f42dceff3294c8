/*
 * Supplies FolderEditModel by delegating to PresentationModule.provideFolderEditor on every get;
 * any sharing of one model between injection sites depends on the module or on a scoped wrapper,
 * not this class.
 */
package app.di;

import com.bravolio.mail.folder.edit.FolderEditModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link PresentationModule#provideFolderEditor()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FolderEditFactory implements Factory<FolderEditModel> {
  private final PresentationModule module;

  public FolderEditFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public FolderEditModel get() {
    // A null editor throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFolderEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderEditModel> create(PresentationModule module) {
    return new FolderEditFactory(module);
  }
}
