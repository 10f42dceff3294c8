package app.di;

import e.c.b_2;

/**
 * Binds AccountService from client.mail.core.di.AppModule.provideAccountService. It shares that
 * method name with ConnectionModule's MailService binding.
 */
public final class ProvidedAccountServiceFactory implements b_2<app.accountmanager.AccountService> {
    private final client.mail.core.di.AppModule module;

    public ProvidedAccountServiceFactory(client.mail.core.di.AppModule module) {
        this.module = module;
    }

    @Override
    public app.accountmanager.AccountService get() {
        // Each get() calls the module again, and this class stores no result.
        app.accountmanager.AccountService accountService = module.provideAccountService();
        e.c.e_2.c(accountService, "Cannot return null from a non-@Nullable @Provides method");
        return accountService;
    }

    public static b_2<app.accountmanager.AccountService> create(client.mail.core.di.AppModule module) {
        return new ProvidedAccountServiceFactory(module);
    }
}
