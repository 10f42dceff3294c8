/*
 * Adapts AccountModule's composer method to Dagger's Factory interface for ComposePresenterHost;
 * create() wraps a module in a new factory, and get() delegates to that module.
 */
package app.di;

import com.bravolio.mail.compose.ComposePresenterHost;

import dagger.internal.Factory;

/**
 * Each get() calls AccountModule.getComposer() again and returns its result. Nothing is cached in
 * this factory.
 */
public final class ComposeProviderFactory implements Factory<ComposePresenterHost> {
  private final AccountModule component;

  public ComposeProviderFactory(AccountModule component) {
    this.component = component;
  }

  @Override
  public ComposePresenterHost get() {
    ComposePresenterHost instance = component.getComposer();
    // checkNotNull throws NullPointerException with this message if getComposer returns null, so
    // callers never receive null.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static Factory<ComposePresenterHost> create(AccountModule component) {
    return new ComposeProviderFactory(component);
  }
}
