/*
 * Dagger factory that forwards get to the stored module and refuses null; create is an alternative
 * to the constructor with the same effect.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.navigation.NavigationContract;

/**
 * Supplies NavigationContract by calling AccountModule.getNavigator on every get; nothing is
 * cached here.
 */
public final class NavigationContractProvider implements Factory<NavigationContract> {
  private final AccountModule component;

  public NavigationContractProvider(AccountModule component) {
    this.component = component;
  }

  @Override
  public NavigationContract get() {
    // Null from getNavigator throws NullPointerException with the message below rather than
    // reaching callers.
    return Preconditions.checkNotNull(
        component.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationContract> create(AccountModule component) {
    return new NavigationContractProvider(component);
  }
}
