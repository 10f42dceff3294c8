/*
 * Produces a UsernameProvider by reading a CustomerPresentationProvider from the injected Provider
 * and passing it to PresentationModule.provideHashProvider. get() repeats the lookup and the
 * module call each time and checks the result for null, keeping no UsernameProvider of its own.
 */
package app.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds UsernameProvider to PresentationModule.provideHashProvider, using the current
 * CustomerPresentationProvider.
 */
public final class ProvidedUsernameProviderFactory implements Factory<app.autocomplete.UsernameProvider> {
    private final app.di.PresentationModule module;

    /**
     * Consulted on every get(), so each UsernameProvider is made from the value this provider
     * returns at that call.
     */
    private final Provider<app.inject.module.CustomerPresentationProvider> provider;

    public ProvidedUsernameProviderFactory(app.di.PresentationModule module,
            Provider<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public app.autocomplete.UsernameProvider get() {
        app.autocomplete.UsernameProvider hashProvider = module.provideHashProvider(provider.get());
        // A null from provideHashProvider throws NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(hashProvider, "Cannot return null from a non-@Nullable @Provides method");
        return hashProvider;
    }

    public static Factory<app.autocomplete.UsernameProvider> create(app.di.PresentationModule module,
            Provider<app.inject.module.CustomerPresentationProvider> provider) {
        return new app.di.ProvidedUsernameProviderFactory(module, provider);
    }
}
