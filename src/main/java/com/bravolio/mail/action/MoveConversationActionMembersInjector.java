/*
 * Fills the three injected services of a MoveConversationAction from their providers, each
 * provider being asked for a value on every injection. create and the constructor only store the
 * providers, so nothing is resolved until injectMembers runs.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveConversationActionMembersInjector implements MembersInjector<MoveConversationAction> {

    private final Provider<FolderAliasRepository> accountServiceProvider;
    private final Provider<FolderMailStore> folderServiceProvider;
    private final Provider<ConversationRepository> conversationServiceProvider;

    public MoveConversationActionMembersInjector(Provider<FolderAliasRepository> accountServiceProvider, Provider<FolderMailStore> folderServiceProvider, Provider<ConversationRepository> conversationServiceProvider) {

        this.accountServiceProvider = accountServiceProvider;
        this.folderServiceProvider = folderServiceProvider;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    public static MembersInjector<MoveConversationAction> create(Provider<FolderAliasRepository> accountServiceProvider, Provider<FolderMailStore> folderServiceProvider, Provider<ConversationRepository> conversationServiceProvider) {
        return new MoveConversationActionMembersInjector(accountServiceProvider, folderServiceProvider, conversationServiceProvider);
    }

    @Override
    public void injectMembers(MoveConversationAction instance) {
        // Rejects a null target up front so the failure names the cause instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the fields directly, so MoveConversationAction needs these fields to be visible
        // within this package.
        instance.accountService = accountServiceProvider.get();
        instance.folderService = folderServiceProvider.get();
        instance.conversationService = conversationServiceProvider.get();
    }
}
