package app.di;

import app.mail.api.MailService;

import e.c.b_2;

/**
 * Binds MailService from ConnectionModule.provideAccountService. ProvidedAccountServiceFactory
 * uses a method of the same name for AccountService.
 */
public final class ProvidedMailServiceFactory implements b_2<MailService> {
  private final ConnectionModule module;

  public ProvidedMailServiceFactory(ConnectionModule module) {
    this.module = module;
  }

  @Override
  public MailService get() {
    MailService accountService = module.provideAccountService();
    e.c.e_2.c(accountService, "Cannot return null from a non-@Nullable @Provides method");
    return accountService;
  }

  public static b_2<MailService> create(ConnectionModule module) {
    return new ProvidedMailServiceFactory(module);
  }
}
