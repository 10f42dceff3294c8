/*
 * Members injector that sets AccountErrorHandler's message translator from its provider. A null
 * target throws NullPointerException before the provider is queried.
 */
package com.bravolio.mail.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountErrorHandlerInjector implements MembersInjector<AccountErrorHandler> {
    private final Provider<AccountMessageTranslator> messageTranslatorProvider;

    public AccountErrorHandlerInjector(Provider<AccountMessageTranslator> messageTranslatorProvider) {
        this.messageTranslatorProvider = messageTranslatorProvider;
    }

    /**
     * Static equivalent of the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<AccountErrorHandler> create(Provider<AccountMessageTranslator> messageTranslatorProvider) {
        return new AccountErrorHandlerInjector(messageTranslatorProvider);
    }

    @Override
    public void injectMembers(AccountErrorHandler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.messageTranslator = messageTranslatorProvider.get();
        }
    }

}
