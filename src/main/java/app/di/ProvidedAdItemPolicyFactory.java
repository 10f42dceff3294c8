package app.di;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds AdItemPolicy from AppModule2.provideRecorder. ProvidedEventTrackerFactory binds the same
 * type from MockAppModule.getEventTracker.
 */
public final class ProvidedAdItemPolicyFactory implements b_2<app.ads.AdItemPolicy> {
    private final app.di.AppModule2 module;

    private final a_2<app.inject.module.CustomerPresentationProvider> provider;

    public ProvidedAdItemPolicyFactory(app.di.AppModule2 module,
            a_2<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public app.ads.AdItemPolicy get() {
        // The CustomerPresentationProvider is fetched anew on each get() and handed straight to
        // provideRecorder.
        app.ads.AdItemPolicy recorder = module.provideRecorder(provider.get());
        e.c.e_2.c(recorder, "Cannot return null from a non-@Nullable @Provides method");
        return recorder;
    }

    public static b_2<app.ads.AdItemPolicy> create(app.di.AppModule2 module,
            a_2<app.inject.module.CustomerPresentationProvider> provider) {
        return new app.di.ProvidedAdItemPolicyFactory(module, provider);
    }
}
