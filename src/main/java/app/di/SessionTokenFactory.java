/*
 * Produces the AnalyticsTracker by resolving a CustomerDataProvider from its provider and passing
 * it to AppModule.provideAnalyticsTracker on each get.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import app.inject.module.CustomerDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionTokenFactory implements Factory<AnalyticsTracker> {
    private final AppModule module;
    /**
     * The CustomerDataProvider is fetched anew on every get, so each tracker is built from the
     * provider's current result.
     */
    private final Provider<CustomerDataProvider> provider;

    public SessionTokenFactory(AppModule appModule, Provider<CustomerDataProvider> provider2) {
        this.module = appModule;
        this.provider = provider2;
    }

    public static Factory<AnalyticsTracker> create(AppModule appModule, Provider<CustomerDataProvider> provider2) {
        return new SessionTokenFactory(appModule, provider2);
    }

    @Override
    public AnalyticsTracker get() {
        // The customer data is resolved before the module call. An exception from the provider
        // therefore prevents any tracker from being built.
        AnalyticsTracker analyticsTracker = this.module.provideAnalyticsTracker(this.provider.get());
        // A null tracker throws NullPointerException with this message.
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsTracker;
    }
}
