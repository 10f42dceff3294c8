/*
 * Creates a StateDispatcher over DomainDiscoveryPresenter.DiscoveryStep by taking a StorageBackend
 * from its Provider and passing it to AppModule.provideDiscoveryStepLoader() on each get(), the
 * same shape as the folder navigation dispatcher factory.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingStepFactory implements Factory<app.state.StateDispatcher<com.bravolio.mail.onboarding.DomainDiscoveryPresenter.DiscoveryStep>> {
  private final AppModule module;

  /**
   * Resolved inside get() rather than in the constructor, so building this factory requests no
   * StorageBackend.
   */
  private final Provider<app.state.executor.StorageBackend> sourceProvider;

  public OnboardingStepFactory(AppModule module,
      Provider<app.state.executor.StorageBackend> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<app.state.StateDispatcher<com.bravolio.mail.onboarding.DomainDiscoveryPresenter.DiscoveryStep>> create(
      AppModule module, Provider<app.state.executor.StorageBackend> sourceProvider) {
    return new OnboardingStepFactory(module, sourceProvider);
  }

  @Override
  public app.state.StateDispatcher<com.bravolio.mail.onboarding.DomainDiscoveryPresenter.DiscoveryStep> get() {
    // The backend is fetched first; a null dispatcher throws NullPointerException with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(module.provideDiscoveryStepLoader(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
