/*
 * Dagger members injector that fills five fields of an AccountSetupPresenter, each from its own
 * Provider. The field names differ from the provider names: for example, the AccountEditView
 * provider feeds accountManager and the UserManager provider feeds session. create is a static
 * factory that does the same as the constructor.
 */
package com.bravolio.mail.account;

import android.content.Context;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountMembersInjector implements MembersInjector<AccountSetupPresenter> {
  private final Provider<AccountEditView> accountStoreProvider;

  private final Provider<AutoconfigPresenter> clientProvider;

  private final Provider<ErrorHandler> mailboxProvider;

  private final Provider<UserManager> configProvider;

  private final Provider<Context> contextProvider;

  public AccountMembersInjector(Provider<AccountEditView> accountStoreProvider,
      Provider<AutoconfigPresenter> clientProvider, Provider<ErrorHandler> mailboxProvider,
      Provider<UserManager> configProvider, Provider<Context> contextProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.clientProvider = clientProvider;
    this.mailboxProvider = mailboxProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AccountSetupPresenter> create(
      Provider<AccountEditView> accountStoreProvider, Provider<AutoconfigPresenter> clientProvider,
      Provider<ErrorHandler> mailboxProvider, Provider<UserManager> configProvider,
      Provider<Context> contextProvider) {
    return new AccountMembersInjector(accountStoreProvider, clientProvider, mailboxProvider,
        configProvider, contextProvider);
  }

  @Override
  public void injectMembers(AccountSetupPresenter instance) {
    // A null instance fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider for every injection, so whether presenters share instances
    // depends on each provider's scope.
    instance.accountManager = accountStoreProvider.get();
    instance.validator = clientProvider.get();
    instance.errorHandler = mailboxProvider.get();
    instance.session = configProvider.get();
    instance.context = contextProvider.get();
  }
}
