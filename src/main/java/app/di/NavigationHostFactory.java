/*
 * Supplies the StateDispatcher for FolderNavigator.Stage from the module, asking it again on every
 * get and rejecting a null result.
 */
package app.di;

import app.state.StateDispatcher;
import com.bravolio.mail.navigation.FolderNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationHostFactory implements Factory<StateDispatcher<FolderNavigator.Stage>> {
  private final AppModule module;

  public NavigationHostFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<StateDispatcher<FolderNavigator.Stage>> createNavigationHostFactory(
      AppModule module) {
    return new NavigationHostFactory(module);
  }

  @Override public StateDispatcher<FolderNavigator.Stage> get() {
    StateDispatcher<FolderNavigator.Stage> navigationHost = module.provideNavigationDispatcher();
    // Whether callers share one dispatcher depends on provideNavigationDispatcher or on a scope
    // around this factory, since get keeps nothing.
    return Preconditions.checkNotNull(navigationHost, "Cannot return null from a non-@Nullable @Provides method");
  }
}
