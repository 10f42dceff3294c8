/*
 * Dagger members injector for ContactLoader: on each injectMembers call it fetches a MailService
 * and a ConnectivityObserver from their providers. It writes them into the loader's contactApi and
 * settings fields.
 */
package com.bravolio.mail.compose;

import app.connectivity.ConnectivityObserver;

import app.mail.api.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeStateMembersInjector implements MembersInjector<ContactLoader> {
    private final Provider<MailService> mailRepository;
    private final Provider<ConnectivityObserver> preferenceStore;

    public ComposeStateMembersInjector(Provider<MailService> mailRepository, Provider<ConnectivityObserver> preferenceStore) {
        this.mailRepository = mailRepository;
        this.preferenceStore = preferenceStore;
    }

    /**
     * Static factory; it only stores the two providers, and nothing is fetched until
     * injectMembers.
     */
    public static MembersInjector<ContactLoader> create(Provider<MailService> mailRepository, Provider<ConnectivityObserver> preferenceStore) {
        return new ComposeStateMembersInjector(mailRepository, preferenceStore);
    }

    @Override
    public void injectMembers(ContactLoader instance) {
        // A null target is refused before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.contactApi = this.mailRepository.get();
            instance.settings = this.preferenceStore.get();
        }
    }
}
