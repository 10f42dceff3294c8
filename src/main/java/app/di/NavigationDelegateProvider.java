/*
 * Dagger factory that delegates get to the stored presentation module and fails fast on null;
 * create simply calls the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.navigation.NavigationLoader;

/**
 * Supplies NavigationLoader from PresentationModule.provideNavigationLinks, calling it anew on each get.
 */
public final class NavigationDelegateProvider implements Factory<NavigationLoader> {
  private final PresentationModule component;

  public NavigationDelegateProvider(PresentationModule component) {
    this.component = component;
  }

  @Override
  public NavigationLoader get() {
    // Null from provideNavigationLinks throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        component.provideNavigationLinks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationLoader> create(PresentationModule component) {
    return new NavigationDelegateProvider(component);
  }
}
