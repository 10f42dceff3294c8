package com.bravolio.mail.account;

import android.content.Context;

import app.accountmanager.UserManager;

import e.b_2;

import g.a.a_2;

/**
 * Provider names do not match their types or targets. For example, accountStoreProvider supplies
 * an AccountEditView into accountManager, and configProvider supplies the UserManager into
 * session.
 */
public final class AccountMembersInjector implements b_2<DefaultAccountPresenter> {
  private final a_2<AccountEditView> accountStoreProvider;

  private final a_2<AutoconfigPresenter> clientProvider;

  private final a_2<ErrorHandler> mailboxProvider;

  private final a_2<UserManager> configProvider;

  private final a_2<Context> contextProvider;

  public AccountMembersInjector(a_2<AccountEditView> accountStoreProvider,
      a_2<AutoconfigPresenter> clientProvider, a_2<ErrorHandler> mailboxProvider,
      a_2<UserManager> configProvider, a_2<Context> contextProvider) {
    this.accountStoreProvider = accountStoreProvider;
    this.clientProvider = clientProvider;
    this.mailboxProvider = mailboxProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static b_2<DefaultAccountPresenter> create(
      a_2<AccountEditView> accountStoreProvider, a_2<AutoconfigPresenter> clientProvider,
      a_2<ErrorHandler> mailboxProvider, a_2<UserManager> configProvider,
      a_2<Context> contextProvider) {
    return new AccountMembersInjector(accountStoreProvider, clientProvider, mailboxProvider,
        configProvider, contextProvider);
  }

  @Override
  public void a(DefaultAccountPresenter instance) {
    // A null instance throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called on every injection.
    instance.accountManager = accountStoreProvider.get();
    instance.validator = clientProvider.get();
    instance.errorHandler = mailboxProvider.get();
    instance.session = configProvider.get();
    instance.context = contextProvider.get();
  }
}
