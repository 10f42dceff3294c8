/*
 * Supplies an okhttp3.Dispatcher obtained from MockProvidersModule.provideBlankConfig, passing it
 * through a null check before returning it.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds okhttp3.Dispatcher from MockProvidersModule.provideBlankConfig, calling it anew on every get().
 */
public final class ProvidedBlankConfigFactory implements Factory<okhttp3.Dispatcher> {
    private final MockProvidersModule module;

    public ProvidedBlankConfigFactory(MockProvidersModule module) {
        this.module = module;
    }

    @Override
    public okhttp3.Dispatcher get() {
        okhttp3.Dispatcher blankConfig = module.provideBlankConfig();
        // A null Dispatcher from the module ends in NullPointerException with this message; a
        // non-null one is returned unchanged.
        dagger.internal.Preconditions.checkNotNull(blankConfig, "Cannot return null from a non-@Nullable @Provides method");
        return blankConfig;
    }

    public static Factory<okhttp3.Dispatcher> create(
            MockProvidersModule module) {
        return new ProvidedBlankConfigFactory(module);
    }
}
