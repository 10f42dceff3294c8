package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.state.StateDispatcher;

import app.state.executor.StorageBackend;

import com.bravolio.mail.action.BuildController;

/**
 * Supplies StateDispatcher of BuildController.BuildState from AppModule.provideBuildStateSource, fed an StorageBackend
 * from the injected provider.
 */
public final class ActionBusProvider implements Factory<StateDispatcher<BuildController.BuildState>> {
  private final AppModule module;

  private final Provider<StorageBackend> provider;

  public ActionBusProvider(AppModule module, Provider<StorageBackend> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StateDispatcher<BuildController.BuildState> get() {
    // The StorageBackend is fetched on every get; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBuildStateSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<BuildController.BuildState>> create(AppModule module,
      Provider<StorageBackend> provider) {
    return new ActionBusProvider(module, provider);
  }
}
