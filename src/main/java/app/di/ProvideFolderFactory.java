/*
 * Dagger factory that returns AppModule.provideFolderMailStore results. It calls the module on
 * every get() and throws NullPointerException if the module returns null.
 */
package app.di;

import com.bravolio.mail.folder.FolderMailStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFolderFactory implements Factory<FolderMailStore> {
  private final AppModule component;

  public ProvideFolderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public FolderMailStore get() {
    return Preconditions.checkNotNull(component.provideFolderMailStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderMailStore> create(AppModule component) {
    return new ProvideFolderFactory(component);
  }
}
