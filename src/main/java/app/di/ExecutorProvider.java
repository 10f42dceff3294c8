/*
 * Supplies StorageBackend instances for injection by forwarding each get() to
 * AppModule.provideDispatcher. Its only state is the AppModule passed to the constructor or to the
 * static create method, which builds the same thing, and that reference is fixed for the factory's
 * lifetime.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import app.state.executor.StorageBackend;

public final class ExecutorProvider implements Factory<StorageBackend> {
  private final AppModule module;

  public ExecutorProvider(AppModule module) {
    this.module = module;
  }

  public static Factory<StorageBackend> create(AppModule module) {
    return new ExecutorProvider(module);
  }

  @Override
  public StorageBackend get() {
    // Each get() calls provideDispatcher anew. A null StorageBackend throws NullPointerException instead
    // of being injected.
    StorageBackend model = module.provideDispatcher();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
