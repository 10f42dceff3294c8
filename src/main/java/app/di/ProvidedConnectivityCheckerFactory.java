package app.di;

import e.c.b_2;

/**
 * Binds ConnectivityChecker from client.mail.core.di.AppModule.provideConnectivityChecker, which
 * takes no inputs.
 */
public final class ProvidedConnectivityCheckerFactory implements b_2<app.config.ConnectivityChecker> {
    private final client.mail.core.di.AppModule module;

    public ProvidedConnectivityCheckerFactory(client.mail.core.di.AppModule module) {
        this.module = module;
    }

    @Override
    public app.config.ConnectivityChecker get() {
        // A null module set at construction fails here with NullPointerException, not earlier.
        app.config.ConnectivityChecker connectivityChecker = module.provideConnectivityChecker();
        e.c.e_2.c(connectivityChecker, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityChecker;
    }

    public static b_2<app.config.ConnectivityChecker> create(
            client.mail.core.di.AppModule module) {
        return new ProvidedConnectivityCheckerFactory(module);
    }
}
