/*
 * Builds a StateDispatcher typed on FolderNavigator.Stage by resolving a StorageBackend from its
 * Provider and passing it to AppModule.provideNavigationLoader() each time get() is called.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationRouterFactory implements Factory<app.state.StateDispatcher<com.bravolio.mail.navigation.FolderNavigator.Stage>> {
  private final AppModule module;

  /**
   * Only dereferenced inside get(), so the StorageBackend is not requested until a dispatcher is
   * needed.
   */
  private final Provider<app.state.executor.StorageBackend> sourceProvider;

  public NavigationRouterFactory(AppModule module,
      Provider<app.state.executor.StorageBackend> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<app.state.StateDispatcher<com.bravolio.mail.navigation.FolderNavigator.Stage>> create(
      AppModule module, Provider<app.state.executor.StorageBackend> sourceProvider) {
    return new NavigationRouterFactory(module, sourceProvider);
  }

  @Override
  public app.state.StateDispatcher<com.bravolio.mail.navigation.FolderNavigator.Stage> get() {
    // The backend is obtained before the module call; a null dispatcher throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideNavigationLoader(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
