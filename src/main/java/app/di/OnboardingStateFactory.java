/*
 * Supplies an OnboardingInteractor by calling provideOnboardingFlow on the PresentationModule
 * given to the constructor. Each get() makes a fresh call, so whether instances are shared depends
 * on that method.
 */
package app.di;

import com.bravolio.mail.onboarding.OnboardingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingStateFactory implements Factory<OnboardingInteractor> {
  private final PresentationModule module;

  public OnboardingStateFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public OnboardingInteractor get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOnboardingFlow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingInteractor> create(PresentationModule module) {
    return new OnboardingStateFactory(module);
  }
}
