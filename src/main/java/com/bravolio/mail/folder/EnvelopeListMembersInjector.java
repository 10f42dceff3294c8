/*
 * Dagger members injection for EnvelopeListLoader. Each injectMembers call rejects a null loader,
 * then takes one value from each of two providers.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.action.PendingActionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvelopeListMembersInjector implements MembersInjector<EnvelopeListLoader> {
    private final Provider<PendingActionManager> actionQueue;
    private final Provider<FolderMailStore> folderStore;

    public EnvelopeListMembersInjector(Provider<PendingActionManager> actionQueue,
        Provider<FolderMailStore> folderStore) {
        this.actionQueue = actionQueue;
        this.folderStore = folderStore;
    }

    public static MembersInjector<EnvelopeListLoader> create(
        Provider<PendingActionManager> actionQueue,
        Provider<FolderMailStore> folderStore) {
        return new EnvelopeListMembersInjector(actionQueue, folderStore);
    }

    @Override
    public void injectMembers(EnvelopeListLoader instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.actions = actionQueue.get();
        // cacheHolder is what EnvelopeListLoader.loadPage reads folder mails from, so it must be
        // set before any page is loaded.
        instance.cacheHolder = folderStore.get();
    }
}
