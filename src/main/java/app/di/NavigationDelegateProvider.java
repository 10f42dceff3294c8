package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.navigation.NavigationLoader;

/**
 * Supplies NavigationLoader from AppModule2.provideNavigationLinks, calling it anew on each get.
 */
public final class NavigationDelegateProvider implements Factory<NavigationLoader> {
  private final AppModule2 component;

  public NavigationDelegateProvider(AppModule2 component) {
    this.component = component;
  }

  @Override
  public NavigationLoader get() {
    // A null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        component.provideNavigationLinks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationLoader> create(AppModule2 component) {
    return new NavigationDelegateProvider(component);
  }
}
