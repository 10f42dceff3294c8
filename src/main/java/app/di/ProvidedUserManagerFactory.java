package app.di;

import dagger.internal.Factory;

/**
 * {@link dagger.internal.Factory} implementation for {@link AppModule#provideUserManager}.
 */
public final class ProvidedUserManagerFactory implements Factory<app.accountmanager.UserManager> {
    /**
     * The {@link AppModule} instance being bound.
     */
    private final AppModule module;

    /**
     * Instantiates a new ProvidedUserManagerFactory.
     */
    public ProvidedUserManagerFactory(final AppModule module) {
        // A null module is accepted here; it only fails, with NullPointerException, once get()
        // calls provideUserManager.
        this.module = module;
    }

    /**
     * Returns a new factory backed by the given module.
     */
    public static Factory<app.accountmanager.UserManager> create(final AppModule module) {
        return new app.di.ProvidedUserManagerFactory(module);
    }

    @Override()
    public app.accountmanager.UserManager get() {
        // Each get() calls provideUserManager again, and this class keeps no result, so whether
        // callers share one instance depends on the module.
        final app.accountmanager.UserManager userManager = module.provideUserManager();
        dagger.internal.Preconditions.checkNotNull(userManager, "Cannot return null from a non-@Nullable @Provides method");
        return userManager;
    }
}
