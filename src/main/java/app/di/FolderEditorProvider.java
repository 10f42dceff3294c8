/*
 * Supplies the FolderEditModel binding by calling AccountModule.getFolderEditor on every get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.folder.edit.FolderEditModel;

import dagger.internal.Factory;

public final class FolderEditorProvider implements Factory<FolderEditModel> {
  private final AccountModule module;

  public FolderEditorProvider(AccountModule module) {
    this.module = module;
  }

  public static Factory<FolderEditModel> create(AccountModule module) {
    return new FolderEditorProvider(module);
  }

  @Override
  public FolderEditModel get() {
    // The result is returned as is and not stored; a null result makes checkNotNull throw
    // NullPointerException with the message on the next line.
    FolderEditModel model = module.getFolderEditor();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
