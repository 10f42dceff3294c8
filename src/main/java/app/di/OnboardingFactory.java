/*
 * Returns the ManifestPresenter built by AppModule.provideManifestPresenter, asking the module
 * again on every get and rejecting null.
 */
package app.di;

import com.bravolio.mail.onboarding.ManifestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingFactory implements Factory<ManifestPresenter> {
    private final AppModule module;

    public OnboardingFactory(AppModule appModule) {
        this.module = appModule;
    }

    /**
     * Only stores the module; no presenter is created here.
     */
    public static Factory<ManifestPresenter> create(AppModule appModule) {
        return new OnboardingFactory(appModule);
    }

    @Override
    public ManifestPresenter get() {
        ManifestPresenter manifestPresenter = this.module.provideManifestPresenter();
        // If the presenter is null, NullPointerException is thrown instead of returning it.
        Preconditions.checkNotNull(manifestPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return manifestPresenter;
    }
}
