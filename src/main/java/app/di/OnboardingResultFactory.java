/*
 * Produces a StateDispatcher of ManifestPresenter.ManifestStep values. On each get it resolves a
 * StorageBackend from its provider and passes it to AppModule.provideOnboardingLoader.
 */
package app.di;

import com.bravolio.mail.onboarding.ManifestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingResultFactory implements Factory<app.state.StateDispatcher<ManifestPresenter.ManifestStep>> {
    private final AppModule module;
    /**
     * The StorageBackend is requested from the provider on every get, so each dispatcher is built
     * from the provider's current result. The same backend type also reaches
     * NetworkModule.createImageLoader.
     */
    private final Provider<app.state.executor.StorageBackend> provider;

    public OnboardingResultFactory(AppModule appModule, Provider<app.state.executor.StorageBackend> provider2) {
        this.module = appModule;
        this.provider = provider2;
    }

    public static Factory<app.state.StateDispatcher<ManifestPresenter.ManifestStep>> create(AppModule appModule, Provider<app.state.executor.StorageBackend> provider2) {
        return new OnboardingResultFactory(appModule, provider2);
    }

    @Override
    public app.state.StateDispatcher<ManifestPresenter.ManifestStep> get() {
        // The backend is resolved before the module call. If the provider throws,
        // provideOnboardingLoader is never reached.
        app.state.StateDispatcher<ManifestPresenter.ManifestStep> provideOnboardingLoader = this.module.provideOnboardingLoader(this.provider.get());
        // A null dispatcher throws NullPointerException with this message.
        Preconditions.checkNotNull(provideOnboardingLoader, "Cannot return null from a non-@Nullable @Provides method");
        return provideOnboardingLoader;
    }
}
