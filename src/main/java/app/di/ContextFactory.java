/*
 * Exposes TestMockModule.mockContext() as a Factory of Android Context, delegating on each get().
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final TestMockModule module;

  public ContextFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<Context> create(TestMockModule module) {
    return new ContextFactory(module);
  }

  @Override
  public Context get() {
    // A null Context throws NullPointerException with this message instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(module.mockContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
