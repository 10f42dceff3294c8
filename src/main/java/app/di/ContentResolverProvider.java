package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import f.a.b.c.a_2;

/**
 * Supplies a_2 from TestMockModule.createChainHelper, called again on every get.
 */
public final class ContentResolverProvider implements Factory<a_2> {
  private final TestMockModule component;

  public ContentResolverProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public a_2 get() {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        component.createChainHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<a_2> create(TestMockModule component) {
    return new ContentResolverProvider(component);
  }
}
