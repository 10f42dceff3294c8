/*
 * Members injector for AccountAddPresenter that keeps one provider per injected field. On
 * injectMembers it calls each provider once and writes the result into the presenter's
 * package-private field. The navigator and the three listeners are not touched here, because the
 * presenter's constructor sets them.
 */
package com.bravolio.mail.account;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAddPresenterFactory implements MembersInjector<AccountAddPresenter> {
  private final Provider<AccountView> authenticatorProvider;

  private final Provider<AutoconfigPresenter> accountVerifierProvider;

  private final Provider<AccountEditView> accountSaverProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<Context> contextProvider;

  public AccountAddPresenterFactory(
      Provider<AccountView> authenticatorProvider,
      Provider<AutoconfigPresenter> accountVerifierProvider,
      Provider<AccountEditView> accountSaverProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.accountVerifierProvider = accountVerifierProvider;
    this.accountSaverProvider = accountSaverProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static equivalent of the constructor that returns the injector typed as MembersInjector.
   */
  public static MembersInjector<AccountAddPresenter> create(
      Provider<AccountView> authenticatorProvider,
      Provider<AutoconfigPresenter> accountVerifierProvider,
      Provider<AccountEditView> accountSaverProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider) {  return new AccountAddPresenterFactory(authenticatorProvider, accountVerifierProvider, accountSaverProvider, errorHandlerProvider, contextProvider);
  }

  /**
   * A null target throws NullPointerException before any provider is queried. Otherwise the five
   * fields are assigned in declaration order, each from its own get() call.
   */
  @Override
  public void injectMembers(AccountAddPresenter instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.authenticator = authenticatorProvider.get();  instance.accountVerifier = accountVerifierProvider.get();  instance.accountSaver = accountSaverProvider.get();  instance.errorHandler = errorHandlerProvider.get();  instance.context = contextProvider.get();
  }
}
