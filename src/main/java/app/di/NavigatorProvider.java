/*
 * Supplies FolderNavigator instances by passing every get() to AppModule.provideFolderNavigator.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.navigation.FolderNavigator;

import dagger.internal.Factory;

public final class NavigatorProvider implements Factory<FolderNavigator> {
  private final AppModule module;

  public NavigatorProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<FolderNavigator> create(AppModule module) {
    return new NavigatorProvider(module);
  }

  @Override
  public FolderNavigator get() {
    // Nothing is held besides the module, so each call reflects what the module returns at that
    // moment; a null result is turned into a NullPointerException by checkNotNull.
    FolderNavigator model = module.provideFolderNavigator();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
