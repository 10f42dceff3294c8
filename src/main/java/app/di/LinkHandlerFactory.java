/*
 * Lets the graph request a LinkHandler; each get repeats the provider lookup and the module call,
 * keeping nothing between requests.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LinkHandler with PresentationModule.provideWebContentLoader, feeding it the current
 * CustomerPresentationProvider value.
 */
public final class LinkHandlerFactory implements Factory<com.bravolio.mail.webContent.LinkHandler> {
    private final PresentationModule module;

    /**
     * Not resolved in the constructor; its value is read inside get, once per request.
     */
    private final Provider<app.inject.module.CustomerPresentationProvider> provider;

    public LinkHandlerFactory(PresentationModule module, Provider<app.inject.module.CustomerPresentationProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<com.bravolio.mail.webContent.LinkHandler> create(PresentationModule module, Provider<app.inject.module.CustomerPresentationProvider> provider) {
        return new LinkHandlerFactory(module, provider);
    }

    @Override
    public com.bravolio.mail.webContent.LinkHandler get() {
        // Provider first, then the module; the handler is held in a local so one value is both
        // checked and returned.
        com.bravolio.mail.webContent.LinkHandler result = module.provideWebContentLoader(provider.get());
        // Null throws NullPointerException with this message; a non-null handler goes on to the
        // return.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
