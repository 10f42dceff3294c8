/*
 * Produces an AdItemPolicy by reading a CustomerPresentationProvider from the injected Provider
 * and passing it to PresentationModule.provideRecorder; get() repeats both steps on every call and
 * stores nothing but the module and the provider.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds AdItemPolicy from PresentationModule.provideRecorder. ProvidedEventTrackerFactory binds the same
 * type from AccountModule.getEventTracker.
 */
public final class ProvidedAdItemPolicyFactory implements Factory<app.ads.AdItemPolicy> {
    private final app.di.PresentationModule module;

    /**
     * Queried once per get(), so each AdItemPolicy is built from whatever
     * CustomerPresentationProvider this provider yields at that moment.
     */
    private final Provider<app.inject.module.CustomerPresentationProvider> provider;

    public ProvidedAdItemPolicyFactory(app.di.PresentationModule module,
            Provider<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public app.ads.AdItemPolicy get() {
        app.ads.AdItemPolicy recorder = module.provideRecorder(provider.get());
        // A null policy from provideRecorder stops here as a NullPointerException.
        dagger.internal.Preconditions.checkNotNull(recorder, "Cannot return null from a non-@Nullable @Provides method");
        return recorder;
    }

    public static Factory<app.ads.AdItemPolicy> create(app.di.PresentationModule module,
            Provider<app.inject.module.CustomerPresentationProvider> provider) {
        return new app.di.ProvidedAdItemPolicyFactory(module, provider);
    }
}
