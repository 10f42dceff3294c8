/*
 * Dagger factory that delegates get to the stored presentation module and fails fast on null;
 * create simply wraps the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.folder.edit.FolderUpdateModel;

/**
 * Supplies FolderUpdateModel via PresentationModule.provideFolderEditTool, called again on every get;
 * nothing is kept here.
 */
public final class FolderEditProvider implements Factory<FolderUpdateModel> {
  /**
   * Same module used for all gets.
   */
  private final PresentationModule component;

  public FolderEditProvider(PresentationModule component) {
    this.component = component;
  }

  @Override
  public FolderUpdateModel get() {
    // Null from provideFolderEditTool throws NullPointerException with the message below instead
    // of returning null.
    return Preconditions.checkNotNull(
        component.provideFolderEditTool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderUpdateModel> create(PresentationModule component) {
    return new FolderEditProvider(component);
  }
}
