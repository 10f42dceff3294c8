package app.di;

import com.bravolio.mail.compose.StringTransformer;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds StringTransformer from AppModule2.provideComposeCache, given the current
 * CustomerPresentationProvider.
 */
public final class ProvidedComposeCacheFactory implements b_2<StringTransformer> {
    private final app.di.AppModule2 module;

    private final a_2<app.inject.module.CustomerPresentationProvider> provider;

    public ProvidedComposeCacheFactory(app.di.AppModule2 module,
            a_2<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public StringTransformer get() {
        // Both the provider read and the module call repeat on every get(), so any caching must
        // live in the module.
        StringTransformer composeCache = module.provideComposeCache(provider.get());
        e.c.e_2.c(composeCache, "Cannot return null from a non-@Nullable @Provides method");
        return composeCache;
    }

    public static b_2<StringTransformer> create(
            app.di.AppModule2 module, a_2<app.inject.module.CustomerPresentationProvider> provider) {
        return new app.di.ProvidedComposeCacheFactory(module, provider);
    }
}
