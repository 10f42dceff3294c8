package app.di;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds UsernameProvider to AppModule2.provideHashProvider, using the current
 * CustomerPresentationProvider.
 */
public final class ProvidedUsernameProviderFactory implements b_2<app.autocomplete.UsernameProvider> {
    private final app.di.AppModule2 module;

    private final a_2<app.inject.module.CustomerPresentationProvider> provider;

    public ProvidedUsernameProviderFactory(app.di.AppModule2 module,
            a_2<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public app.autocomplete.UsernameProvider get() {
        // Both the provider read and the module call repeat on every get(), in that order, with
        // nothing kept between calls.
        app.autocomplete.UsernameProvider hashProvider = module.provideHashProvider(provider.get());
        e.c.e_2.c(hashProvider, "Cannot return null from a non-@Nullable @Provides method");
        return hashProvider;
    }

    public static b_2<app.autocomplete.UsernameProvider> create(app.di.AppModule2 module,
            a_2<app.inject.module.CustomerPresentationProvider> provider) {
        return new app.di.ProvidedUsernameProviderFactory(module, provider);
    }
}
