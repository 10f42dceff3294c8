/*
 * Supplies a StateDispatcher of MailDetailPresenter.LoadStep by passing the provider's
 * StorageBackend to AppModule.provideLoadStepDispatcher, repeating both on each get.
 */
package app.di;

import com.bravolio.mail.mail.MailDetailPresenter.LoadStep;

import app.state.StateDispatcher;

import app.state.executor.StorageBackend;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadStepDispatcherFactory implements Factory<StateDispatcher<LoadStep>> {
  private final AppModule module;

  /**
   * Queried each time get runs, never in the constructor.
   */
  private final Provider<StorageBackend> provider;

  public LoadStepDispatcherFactory(AppModule module, Provider<StorageBackend> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StateDispatcher<LoadStep> get() {
    // Each call does the backend lookup, then the module call; null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLoadStepDispatcher(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<LoadStep>> create(AppModule module,
      Provider<StorageBackend> provider) {
    return new LoadStepDispatcherFactory(module, provider);
  }
}
