package app.di;

import com.bravolio.mail.onboarding.ManifestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.b_2;

public final class OnboardingStepFactory2 implements Factory<b_2<ManifestPresenter.ManifestStep>> {
  private final TestMockModule module;

  public OnboardingStepFactory2(TestMockModule module) {
    this.module = module;
  }

  @Override
  public b_2<ManifestPresenter.ManifestStep> get() {
    // Returns the b_2 of ManifestPresenter.ManifestStep from mockOnboardingLazy on each call,
    // uncached here. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.mockOnboardingLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<b_2<ManifestPresenter.ManifestStep>> create(
      TestMockModule module) {
    return new OnboardingStepFactory2(module);
  }
}
