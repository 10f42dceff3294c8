package app.di;

import com.bravolio.mail.compose.ComposePresenterHost;

import e.c.b_2;

/**
 * Each get() calls MockAppModule.getComposer() again and returns its result. Nothing is cached in
 * this factory.
 */
public final class ComposeProviderFactory implements b_2<ComposePresenterHost> {
  private final MockAppModule component;

  public ComposeProviderFactory(MockAppModule component) {
    this.component = component;
  }

  @Override
  public ComposePresenterHost get() {
    ComposePresenterHost instance = component.getComposer();
    e.c.e_2.c(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static b_2<ComposePresenterHost> create(MockAppModule component) {
    return new ComposeProviderFactory(component);
  }
}
