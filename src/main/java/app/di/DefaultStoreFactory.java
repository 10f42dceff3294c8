/*
 * Supplies the AdItemPolicy for the folder list. Each get() takes a CustomerPresentationProvider
 * from sessionProvider and passes it to PresentationModule.provideDefaultStore. That method reads
 * the policy from the session's folderAdsStrategy. A null result becomes a NullPointerException.
 */
package app.di;

import app.ads.AdItemPolicy;
import app.inject.module.CustomerPresentationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultStoreFactory implements Factory<AdItemPolicy> {
    private final PresentationModule module;

    private final Provider<CustomerPresentationProvider> sessionProvider;

    public DefaultStoreFactory(PresentationModule module, Provider<CustomerPresentationProvider> sessionProvider) {
        super();
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AdItemPolicy get() {
        // The session is fetched on every get() rather than at construction, so the provider is
        // only asked when a policy is actually needed.
        AdItemPolicy provided = module.provideDefaultStore(sessionProvider.get());
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<AdItemPolicy> create(PresentationModule module, Provider<CustomerPresentationProvider> sessionProvider) {
        return new DefaultStoreFactory(module, sessionProvider);
    }
}
