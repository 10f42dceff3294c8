/*
 * Dagger factory that supplies a ClientConfigurer by calling
 * MockProvidersModule.provideCallbackListener on every get, keeping no instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import d.j.a.j.tls.ClientConfigurer;

public final class ComposeStateProvider implements Factory<ClientConfigurer> {
  private final MockProvidersModule component;

  public ComposeStateProvider(MockProvidersModule component) {
    this.component = component;
  }

  @Override
  public ClientConfigurer get() {
    // A null ClientConfigurer from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        component.provideCallbackListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientConfigurer> create(MockProvidersModule component) {
    return new ComposeStateProvider(component);
  }
}
