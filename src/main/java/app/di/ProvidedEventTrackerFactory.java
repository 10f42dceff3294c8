/*
 * Supplies an AdItemPolicy from AccountModule.getEventTracker, with no inputs; each get() calls
 * the module again and null-checks the result.
 */
package app.di;

import app.ads.AdItemPolicy;

import dagger.internal.Factory;

/**
 * Binds AdItemPolicy from AccountModule.getEventTracker. ProvidedAdItemPolicyFactory binds the
 * same type from PresentationModule.
 */
public final class ProvidedEventTrackerFactory implements Factory<AdItemPolicy> {
    private final AccountModule module;

    public ProvidedEventTrackerFactory(AccountModule module) {
        this.module = module;
    }

    @Override
    public AdItemPolicy get() {
        AdItemPolicy eventTracker = module.getEventTracker();
        // A null from getEventTracker raises NullPointerException with this message instead of
        // reaching the caller.
        dagger.internal.Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable @Provides method");
        return eventTracker;
    }

    public static Factory<AdItemPolicy> create(AccountModule module) {
        return new ProvidedEventTrackerFactory(module);
    }
}
