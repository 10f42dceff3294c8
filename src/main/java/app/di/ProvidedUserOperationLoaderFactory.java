package app.di;

import e.c.b_2;

import g.a.a_2;

/**
 * Binds the UserManager.Operation holder from AppModule.provideUserOperationLoader. It takes the
 * same provider type as ProvidedOutboxLoaderFactory.
 */
public final class ProvidedUserOperationLoaderFactory implements b_2<f.a.b.b_2<app.accountmanager.UserManager.Operation>> {
    private final client.mail.core.di.AppModule module;

    private final a_2<f.a.b.c.a_2> provider;

    public ProvidedUserOperationLoaderFactory(client.mail.core.di.AppModule module,
                               a_2<f.a.b.c.a_2> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public f.a.b.b_2<app.accountmanager.UserManager.Operation> get() {
        // The provider is read on each get() before the module call, and nothing is kept between
        // calls.
        f.a.b.b_2<app.accountmanager.UserManager.Operation> userOperationLoader = module.provideUserOperationLoader(provider.get());
        e.c.e_2.c(userOperationLoader, "Cannot return null from a non-@Nullable @Provides method");
        return userOperationLoader;
    }

    public static b_2<f.a.b.b_2<app.accountmanager.UserManager.Operation>> create(
            client.mail.core.di.AppModule module, a_2<f.a.b.c.a_2> provider) {
        return new app.di.ProvidedUserOperationLoaderFactory(module, provider);
    }
}
