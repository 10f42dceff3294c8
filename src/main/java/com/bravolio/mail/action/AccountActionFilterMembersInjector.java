/*
 * Fills the two service fields of an AccountActionFilter from providers given at construction.
 * Each injectMembers call asks both providers again, so whether filters share instances depends on
 * how those providers are bound.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActionFilterMembersInjector implements MembersInjector<AccountActionFilter> {
  private final Provider<FolderMailStore> folderProvider;

  private final Provider<ConversationRepository> conversationProvider;

  public AccountActionFilterMembersInjector(
      Provider<FolderMailStore> folderProvider, Provider<ConversationRepository> conversationProvider) {
    this.folderProvider = folderProvider;
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<AccountActionFilter> create(
      Provider<FolderMailStore> folderProvider, Provider<ConversationRepository> conversationProvider) {
    return new AccountActionFilterMembersInjector(folderProvider, conversationProvider);
  }

  @Override
  public void injectMembers(AccountActionFilter instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.folderService = folderProvider.get();
    instance.conversationService = conversationProvider.get();
  }
}
