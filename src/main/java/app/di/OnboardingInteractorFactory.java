/*
 * Supplies OnboardingInteractor to Dagger by calling AccountModule.getOnboarding(). The module is
 * held from construction, and each get() asks it again and rejects null.
 */
package app.di;

import com.bravolio.mail.onboarding.OnboardingInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingInteractorFactory implements Factory<OnboardingInteractor> {
  private final AccountModule component;

  public OnboardingInteractorFactory(AccountModule component) {
    this.component = component;
  }

  public static Factory<OnboardingInteractor> create(AccountModule component) {
    return new OnboardingInteractorFactory(component);
  }

  @Override
  public OnboardingInteractor get() {
    // A null OnboardingInteractor throws NullPointerException here.
    return Preconditions.checkNotNull(component.getOnboarding(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
