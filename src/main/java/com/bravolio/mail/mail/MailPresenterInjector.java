/*
 * Dagger members injector that fills the storage field of an
 * AttachmentDownloadTask.MarkDownloadedTask with a MailDataStore from the given provider. create
 * is a static factory form of the constructor.
 */
package com.bravolio.mail.mail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailPresenterInjector implements
        MembersInjector<AttachmentDownloadTask.MarkDownloadedTask> {
    private final Provider<MailDataStore> presenterProvider;
    public MailPresenterInjector(Provider<MailDataStore> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AttachmentDownloadTask.MarkDownloadedTask> create(
            Provider<MailDataStore> presenterProvider) {
        return new MailPresenterInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AttachmentDownloadTask.MarkDownloadedTask task) {
        // A null task is rejected with a clear message instead of failing on the field write
        // below.
        if (task == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection; whether that returns a shared instance depends
        // on its scope.
        task.storage = presenterProvider.get();
    }
}
