package app.di;

import e.c.b_2;

/**
 * {@link e.c.b_2} implementation for {@link client.mail.core.di.AppModule#provideUserManager}.
 */
public final class ProvidedUserManagerFactory implements b_2<app.accountmanager.UserManager> {
    /**
     * The {@link client.mail.core.di.AppModule} instance being bound.
     */
    private final client.mail.core.di.AppModule module;

    /**
     * Instantiates a new ProvidedUserManagerFactory.
     */
    public ProvidedUserManagerFactory(final client.mail.core.di.AppModule module) {
        // A null module is accepted here; it only fails, with NullPointerException, once get()
        // calls provideUserManager.
        this.module = module;
    }

    /**
     * Returns a new factory backed by the given module.
     */
    public static b_2<app.accountmanager.UserManager> create(final client.mail.core.di.AppModule module) {
        return new app.di.ProvidedUserManagerFactory(module);
    }

    @Override()
    public app.accountmanager.UserManager get() {
        // Each get() calls provideUserManager again, and this class keeps no result, so whether
        // callers share one instance depends on the module.
        final app.accountmanager.UserManager userManager = module.provideUserManager();
        e.c.e_2.c(userManager, "Cannot return null from a non-@Nullable @Provides method");
        return userManager;
    }
}
