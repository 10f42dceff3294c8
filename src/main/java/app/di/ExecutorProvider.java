package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import f.a.b.c.a_2;

public final class ExecutorProvider implements Factory<a_2> {
  private final AppModule module;

  public ExecutorProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<a_2> create(AppModule module) {
    return new ExecutorProvider(module);
  }

  @Override
  public a_2 get() {
    // Each get() calls provideCommandLoader anew. A null a_2 throws NullPointerException instead
    // of being injected.
    a_2 model = module.provideCommandLoader();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
