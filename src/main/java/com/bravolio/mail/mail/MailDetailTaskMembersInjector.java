/*
 * Dagger members injector that gives a ContentLoadTask its MailDataStore from the provider.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailDetailTaskMembersInjector implements MembersInjector<MailDetailTask.ContentLoadTask> {
    private final Provider<MailDataStore> mailDataStore;

    public MailDetailTaskMembersInjector(Provider<MailDataStore> mailDataStore) {
        this.mailDataStore = mailDataStore;
    }


    public static MembersInjector<MailDetailTask.ContentLoadTask> create(Provider<MailDataStore> mailDataStore) {
        return new MailDetailTaskMembersInjector(mailDataStore);
    }

    @Override
    public void injectMembers(MailDetailTask.ContentLoadTask instance) {
        // A null task fails with a NullPointerException before the provider is asked.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataStore = mailDataStore.get();
    }
}
