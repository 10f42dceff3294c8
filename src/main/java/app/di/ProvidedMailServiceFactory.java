/*
 * Supplies a MailService by calling MockProvidersModule.provideAccountService on each get() and
 * null-checking the result before it is returned.
 */
package app.di;

import app.mail.api.MailService;

import dagger.internal.Factory;

/**
 * Binds MailService from MockProvidersModule.provideAccountService. ProvidedAccountServiceFactory
 * uses a method of the same name for AccountService.
 */
public final class ProvidedMailServiceFactory implements Factory<MailService> {
  private final MockProvidersModule module;

  public ProvidedMailServiceFactory(MockProvidersModule module) {
    this.module = module;
  }

  @Override
  public MailService get() {
    MailService accountService = module.provideAccountService();
    // A null MailService from the module ends here as a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable @Provides method");
    return accountService;
  }

  public static Factory<MailService> create(MockProvidersModule module) {
    return new ProvidedMailServiceFactory(module);
  }
}
