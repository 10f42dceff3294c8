/*
 * Exposes the StateDispatcher<BuildState> returned by TestMockModule.mockBuildStateDispatcher as a
 * Dagger Factory, keeping the module as its single field.
 */
package app.di;

import app.state.StateDispatcher;

import com.bravolio.mail.action.BuildController.BuildState;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ActionRegistryFactory implements Factory<StateDispatcher<BuildState>> {
  private final TestMockModule module;

  public ActionRegistryFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public StateDispatcher<BuildState> get() {
    // Nothing is stored, so each get calls the module method again, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.mockBuildStateDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<BuildState>> create(TestMockModule module) {
    return new ActionRegistryFactory(module);
  }
}
