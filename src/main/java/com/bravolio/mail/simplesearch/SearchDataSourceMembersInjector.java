/*
 * Fills SearchDataSource's two package-private fields from Dagger providers. create is the factory
 * entry point. injectMembers asks each provider for a value at injection time, so whether
 * instances are shared depends on how the providers are scoped.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.PendingActionManager;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDataSourceMembersInjector implements MembersInjector<SearchDataSource> {
    private final Provider<UserManager> mailStoreProvider;

    private final Provider<PendingActionManager> actionHandlerProvider;

    public SearchDataSourceMembersInjector(Provider<UserManager> mailStoreProvider,
                                           Provider<PendingActionManager> actionHandlerProvider) {
        this.mailStoreProvider = mailStoreProvider;
        this.actionHandlerProvider = actionHandlerProvider;
    }

    public static MembersInjector<SearchDataSource> create(
            Provider<UserManager> mailStoreProvider,
            Provider<PendingActionManager> actionHandlerProvider) {
        return new SearchDataSourceMembersInjector(mailStoreProvider, actionHandlerProvider);
    }

    @Override
    public void injectMembers(SearchDataSource instance) {
        // A null instance is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mailStore = mailStoreProvider.get();
        instance.actionHandler = actionHandlerProvider.get();
    }
}
