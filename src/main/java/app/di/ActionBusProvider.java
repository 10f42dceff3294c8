package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.state.b_2;

import f.a.b.c.a_2;

import com.bravolio.mail.action.BuildController;

/**
 * Supplies b_2 of BuildController.BuildState from AppModule.provideBuildStateSource, fed an a_2
 * from the injected provider.
 */
public final class ActionBusProvider implements Factory<b_2<BuildController.BuildState>> {
  private final AppModule module;

  private final Provider<a_2> provider;

  public ActionBusProvider(AppModule module, Provider<a_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public b_2<BuildController.BuildState> get() {
    // The a_2 is fetched on every get; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBuildStateSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<b_2<BuildController.BuildState>> create(AppModule module,
      Provider<a_2> provider) {
    return new ActionBusProvider(module, provider);
  }
}
