/*
 * Provides the StateDispatcher typed by ManifestPresenter.ManifestStep from TestMockModule to
 * Dagger; the type argument is what separates this binding from dispatchers over other step types.
 * Construction stores the module, and each get() forwards to mockOnboardingLazy.
 */
package app.di;

import com.bravolio.mail.onboarding.ManifestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.StateDispatcher;

public final class MockManifestPresenterManifestStepDispatcherFactory implements Factory<StateDispatcher<ManifestPresenter.ManifestStep>> {
  private final TestMockModule module;

  public MockManifestPresenterManifestStepDispatcherFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public StateDispatcher<ManifestPresenter.ManifestStep> get() {
    // Returns the StateDispatcher of ManifestPresenter.ManifestStep from mockOnboardingLazy on each call,
    // uncached here. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.mockOnboardingLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; either path yields the same factory.
   */
  public static Factory<StateDispatcher<ManifestPresenter.ManifestStep>> create(
      TestMockModule module) {
    return new MockManifestPresenterManifestStepDispatcherFactory(module);
  }
}
