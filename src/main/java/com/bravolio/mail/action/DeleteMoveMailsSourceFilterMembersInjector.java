/*
 * Dagger members injector for DeleteMoveMailsSourceFilter: it keeps two providers and, on each
 * injectMembers call, sets the filter's conversationService and folderManagers fields from them,
 * the two collaborators the filter holds beside its index.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteMoveMailsSourceFilterMembersInjector implements MembersInjector<DeleteMoveMailsSourceFilter> {

    private final Provider<ConversationRepository> conversationServiceProvider;
    private final Provider<FolderEnvelopesFactory> folderManagerProvider;

    public DeleteMoveMailsSourceFilterMembersInjector(Provider<ConversationRepository> conversationServiceProvider, Provider<FolderEnvelopesFactory> folderManagerProvider) {

        this.conversationServiceProvider = conversationServiceProvider;
        this.folderManagerProvider = folderManagerProvider;
    }

    public static MembersInjector<DeleteMoveMailsSourceFilter> create(Provider<ConversationRepository> conversationServiceProvider, Provider<FolderEnvelopesFactory> folderManagerProvider) {
        return new DeleteMoveMailsSourceFilterMembersInjector(conversationServiceProvider, folderManagerProvider);
    }

    @Override
    public void injectMembers(DeleteMoveMailsSourceFilter instance) {
        // A null target is rejected before either provider is called, so a failed injection asks
        // neither provider for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order: if the second provider throws, conversationService is
        // already set and folderManagers keeps its old value.
        instance.conversationService = conversationServiceProvider.get();
        instance.folderManagers = folderManagerProvider.get();
    }
}
