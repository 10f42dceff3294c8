/*
 * Supplies FolderEnvelopesFactory by delegating get to AppModule.provideFolderEnvelopesFactory; no
 * result is cached in this class.
 */
package app.di;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderEnvelopesFactoryFactory implements Factory<FolderEnvelopesFactory> {
  private final AppModule component;

  public FolderEnvelopesFactoryFactory(AppModule component) {
    this.component = component;
  }

  public static Factory<FolderEnvelopesFactory> create(AppModule component) {
    return new FolderEnvelopesFactoryFactory(component);
  }

  @Override
  public FolderEnvelopesFactory get() {
    // checkNotNull raises NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(component.provideFolderEnvelopesFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
