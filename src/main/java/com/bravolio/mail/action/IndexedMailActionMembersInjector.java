/*
 * Dagger members injector for IndexedMailAction that sets accountManager, mailIndexer and settings
 * from three providers, asking each once per injectMembers call.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.settings.AccountsPresenter;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexedMailActionMembersInjector implements MembersInjector<IndexedMailAction> {

    private final Provider<UserManager> accountManagerProvider;
    /**
     * Supplies a BuildController, which fills the mailIndexer field.
     */
    private final Provider<BuildController> mailIndexerProvider;
    private final Provider<AccountsPresenter> settingsProvider;

    public IndexedMailActionMembersInjector(Provider<UserManager> accountManagerProvider, Provider<BuildController> mailIndexerProvider, Provider<AccountsPresenter> settingsProvider) {

        this.accountManagerProvider = accountManagerProvider;
        this.mailIndexerProvider = mailIndexerProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory with the same argument order as the constructor.
     */
    public static MembersInjector<IndexedMailAction> create(Provider<UserManager> accountManagerProvider, Provider<BuildController> mailIndexerProvider, Provider<AccountsPresenter> settingsProvider) {
        return new IndexedMailActionMembersInjector(accountManagerProvider, mailIndexerProvider, settingsProvider);
    }

    @Override
    public void injectMembers(IndexedMailAction instance) {
        // A null instance throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in this order; a provider that throws stops the rest, leaving the
        // earlier fields already set.
        instance.accountManager = accountManagerProvider.get();
        instance.mailIndexer = mailIndexerProvider.get();
        instance.settings = settingsProvider.get();
    }
}
