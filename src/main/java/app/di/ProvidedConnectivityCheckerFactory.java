/*
 * Supplies a ConnectivityChecker by calling AppModule.provideConnectivityChecker each time get()
 * runs; this class holds only the module and keeps no result.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds ConnectivityChecker from AppModule.provideConnectivityChecker, which
 * takes no inputs.
 */
public final class ProvidedConnectivityCheckerFactory implements Factory<app.config.ConnectivityChecker> {
    private final AppModule module;

    public ProvidedConnectivityCheckerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public app.config.ConnectivityChecker get() {
        app.config.ConnectivityChecker connectivityChecker = module.provideConnectivityChecker();
        // Throws NullPointerException with this message when provideConnectivityChecker returns
        // null, so injection fails at this point.
        dagger.internal.Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityChecker;
    }

    public static Factory<app.config.ConnectivityChecker> create(
            AppModule module) {
        return new ProvidedConnectivityCheckerFactory(module);
    }
}
