/*
 * Dagger members injector for FolderCountAdjustAction: it holds four providers and copies one
 * value from each into the action's repository, store and counter fields, which the action's
 * counter adjustment then reads.
 */
package com.bravolio.mail.action;

import app.accountmanager.UserManager;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a FolderCountAdjustAction from its providers, calling get() once per
 * field on each injection. The UserManager provider fills folderCounter.
 */
public final class FolderCountAdjustActionMembersInjector implements MembersInjector<FolderCountAdjustAction> {
  private final Provider<FolderAliasRepository> accountProvider;
  private final Provider<FolderMailStore> folderProvider;
  private final Provider<ConversationRepository> conversationProvider;
  /**
   * Holds the UserManager provider despite its name; provider names here do not match the fields
   * they fill, so match by type when editing.
   */
  private final Provider<UserManager> storeProvider;

  public FolderCountAdjustActionMembersInjector(
      Provider<FolderAliasRepository> accountProvider,
      Provider<FolderMailStore> folderProvider,
      Provider<ConversationRepository> conversationProvider,
      Provider<UserManager> storeProvider) {  
    this.accountProvider = accountProvider;
    this.folderProvider = folderProvider;
    this.conversationProvider = conversationProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Takes the providers in the same order as the constructor; both parameter lists must stay
   * aligned by type.
   */
  public static MembersInjector<FolderCountAdjustAction> create(
      Provider<FolderAliasRepository> accountProvider,
      Provider<FolderMailStore> folderProvider,
      Provider<ConversationRepository> conversationProvider,
      Provider<UserManager> storeProvider) {  
    return new FolderCountAdjustActionMembersInjector(
        accountProvider, folderProvider, conversationProvider, storeProvider);
  }

  @Override
  public void injectMembers(FolderCountAdjustAction instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.accountRepository = accountProvider.get();
    // Assignments run in order, so if one provider throws, the fields set before it keep their new
    // values and the rest stay as they were.
    instance.folderMailStore = folderProvider.get();
    instance.conversationRepository = conversationProvider.get();
    instance.folderCounter = storeProvider.get();
  }
}
