/*
 * Produces a StringTransformer through PresentationModule.provideComposeCache. get() fetches a
 * CustomerPresentationProvider from its Provider, calls the module with it and null-checks the
 * result, holding no transformer between calls.
 */
package app.di;

import com.bravolio.mail.compose.StringTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds StringTransformer from PresentationModule.provideComposeCache, given the current
 * CustomerPresentationProvider.
 */
public final class ProvidedComposeCacheFactory implements Factory<StringTransformer> {
    private final app.di.PresentationModule module;

    /**
     * Asked once per get(); the argument handed to provideComposeCache is whatever this provider
     * returns at that moment, since this class keeps no earlier value.
     */
    private final Provider<app.inject.module.CustomerPresentationProvider> provider;

    public ProvidedComposeCacheFactory(app.di.PresentationModule module,
            Provider<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public StringTransformer get() {
        StringTransformer composeCache = module.provideComposeCache(provider.get());
        // checkNotNull turns a null transformer into a NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(composeCache, "Cannot return null from a non-@Nullable @Provides method");
        return composeCache;
    }

    public static Factory<StringTransformer> create(
            app.di.PresentationModule module, Provider<app.inject.module.CustomerPresentationProvider> provider) {
        return new app.di.ProvidedComposeCacheFactory(module, provider);
    }
}
