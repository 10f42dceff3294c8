/*
 * Provides a DomainDiscoveryPresenter via AppModule.provideDomainDiscoveryPresenter(), which needs
 * no inputs, invoked on every get().
 */
package app.di;

import dagger.internal.Factory;

public final class OnboardingControllerFactory implements Factory<com.bravolio.mail.onboarding.DomainDiscoveryPresenter> {
  private final AppModule module;

  public OnboardingControllerFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.onboarding.DomainDiscoveryPresenter> create(AppModule module) {
    return new OnboardingControllerFactory(module);
  }

  @Override
  public com.bravolio.mail.onboarding.DomainDiscoveryPresenter get() {
    // A null presenter throws NullPointerException here; whether each call yields a new presenter
    // is decided by the module.
    return dagger.internal.Preconditions.checkNotNull(module.provideDomainDiscoveryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
