package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.folder.edit.FolderEditModel2;

/**
 * Supplies FolderEditModel2 via AppModule2.provideFolderEditTool, called again on every get;
 * nothing is kept here.
 */
public final class FolderEditProvider implements Factory<FolderEditModel2> {
  private final AppModule2 component;

  public FolderEditProvider(AppModule2 component) {
    this.component = component;
  }

  @Override
  public FolderEditModel2 get() {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        component.provideFolderEditTool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderEditModel2> create(AppModule2 component) {
    return new FolderEditProvider(component);
  }
}
