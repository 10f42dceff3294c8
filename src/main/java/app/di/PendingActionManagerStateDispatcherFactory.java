/*
 * Lets Dagger obtain a dispatcher for PendingActionManager.State from
 * AppModule.provideActionLoader, which needs a StorageBackend. Each get() resolves the backend
 * first, then calls the module, then checks the result for null.
 */
package app.di;

import com.bravolio.mail.action.PendingActionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import javax.inject.Provider;

/**
 * Supplies a StateDispatcher of PendingActionManager.State by passing a fresh p0.get() result into
 * provideActionLoader.
 */
public final class PendingActionManagerStateDispatcherFactory implements Factory<StateDispatcher<PendingActionManager.State>> {
  private final AppModule module;

  /**
   * Not queried at construction, so an exception thrown while resolving the StorageBackend
   * surfaces from get().
   */
  private final Provider<StorageBackend> p0;

  public PendingActionManagerStateDispatcherFactory(AppModule module, Provider<StorageBackend> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public StateDispatcher<PendingActionManager.State> get() {
    // The argument is evaluated before provideActionLoader runs, so the backend exists before the
    // module is called.
    return Preconditions.checkNotNull(module.provideActionLoader(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<PendingActionManager.State>> create(AppModule module,
      Provider<StorageBackend> p0) {
    return new PendingActionManagerStateDispatcherFactory(module, p0);
  }
}
