/*
 * Supplies AccountService by calling AppModule.provideAccountService on every get(), with no
 * inputs and no caching in this class.
 */
package app.di;

import dagger.internal.Factory;

/**
 * Binds AccountService from AppModule.provideAccountService. It shares that
 * method name with MockProvidersModule's MailService binding.
 */
public final class ProvidedAccountServiceFactory implements Factory<app.accountmanager.AccountService> {
    private final AppModule module;

    public ProvidedAccountServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public app.accountmanager.AccountService get() {
        app.accountmanager.AccountService accountService = module.provideAccountService();
        // Throws NullPointerException with this message if the module hands back null, so a null
        // AccountService never leaves get().
        dagger.internal.Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable @Provides method");
        return accountService;
    }

    public static Factory<app.accountmanager.AccountService> create(AppModule module) {
        return new ProvidedAccountServiceFactory(module);
    }
}
