/*
 * Supplies the Boolean that PresentationModule.isGdprVisible reads from the session's
 * defaultBundle under the key shouldShowGDPR. A fresh session comes from sessionProvider on each
 * get(), and a null answer is rejected.
 */
package app.di;

import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GdprVisibleFactory implements Factory<Boolean> {
    private final PresentationModule module;

    private final Provider<CustomerPresentationProvider> sessionProvider;

    public GdprVisibleFactory(PresentationModule module, Provider<CustomerPresentationProvider> sessionProvider) {
        super();
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Boolean get() {
        Boolean provided = module.isGdprVisible(sessionProvider.get());
        // A null is stopped here with a NullPointerException, so this binding never yields a null
        // Boolean to the code that consumes it.
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<Boolean> create(PresentationModule module, Provider<CustomerPresentationProvider> sessionProvider) {
        return new GdprVisibleFactory(module, sessionProvider);
    }
}
