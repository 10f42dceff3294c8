package app.di;

import app.ads.AdItemPolicy;

import e.c.b_2;

/**
 * Binds AdItemPolicy from MockAppModule.getEventTracker. ProvidedAdItemPolicyFactory binds the
 * same type from AppModule2.
 */
public final class ProvidedEventTrackerFactory implements b_2<AdItemPolicy> {
    private final MockAppModule module;

    public ProvidedEventTrackerFactory(MockAppModule module) {
        this.module = module;
    }

    @Override
    public AdItemPolicy get() {
        // The module is asked again on every get().
        AdItemPolicy eventTracker = module.getEventTracker();
        e.c.e_2.c(eventTracker, "Cannot return null from a non-@Nullable @Provides method");
        return eventTracker;
    }

    public static b_2<AdItemPolicy> create(MockAppModule module) {
        return new ProvidedEventTrackerFactory(module);
    }
}
