/*
 * Fills seven service fields of a SaveDraftAction from providers given at construction. Each
 * injectMembers call asks every provider once and writes the results in the order the parameters
 * are declared.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.mail.MailDataStore;

import app.accountmanager.UserManager;
import app.config2.IntValue;
import app.ids.MailSequence;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftActionMembersInjector implements MembersInjector<SaveDraftAction> {
  /**
   * sessionProvider supplies the UserManager that is stored as userManager.
   */
  private final Provider<UserManager> sessionProvider;

  /**
   * accountProvider supplies the FolderAliasRepository that is stored as folderAliasRepository.
   */
  private final Provider<FolderAliasRepository> accountProvider;

  private final Provider<FolderMailStore> folderProvider;

  private final Provider<ConversationRepository> conversationProvider;

  private final Provider<MailDataStore> mailServiceProvider;

  private final Provider<IntValue> cacheProvider;

  private final Provider<MailSequence> messageStoreProvider;

  /**
   * Each provider is kept as given and only read later, when injectMembers runs.
   */
  public DraftActionMembersInjector(
      Provider<UserManager> sessionProvider, Provider<FolderAliasRepository> accountProvider, Provider<FolderMailStore> folderProvider, Provider<ConversationRepository> conversationProvider, Provider<MailDataStore> mailServiceProvider, Provider<IntValue> cacheProvider, Provider<MailSequence> messageStoreProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.folderProvider = folderProvider;
    this.conversationProvider = conversationProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.cacheProvider = cacheProvider;
    this.messageStoreProvider = messageStoreProvider;
  }

  /**
   * Static factory with the same arguments and result as the constructor.
   */
  public static MembersInjector<SaveDraftAction> create(
      Provider<UserManager> sessionProvider, Provider<FolderAliasRepository> accountProvider, Provider<FolderMailStore> folderProvider, Provider<ConversationRepository> conversationProvider, Provider<MailDataStore> mailServiceProvider, Provider<IntValue> cacheProvider, Provider<MailSequence> messageStoreProvider) {
    return new DraftActionMembersInjector(sessionProvider, accountProvider, folderProvider, conversationProvider, mailServiceProvider, cacheProvider, messageStoreProvider);
  }

  @Override
  public void injectMembers(SaveDraftAction instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = sessionProvider.get();
    instance.folderAliasRepository = accountProvider.get();
    // folderProvider supplies the FolderMailStore that is stored as folderMailStore.
    instance.folderMailStore = folderProvider.get();
    // Parameter names do not match the types they carry. conversationProvider supplies the
    // ConversationRepository stored as conversationRepository. cacheProvider supplies intValue and
    // messageStoreProvider supplies mailSequence.
    instance.conversationRepository = conversationProvider.get();
    instance.mailDataStore = mailServiceProvider.get();
    instance.intValue = cacheProvider.get();
    instance.mailSequence = messageStoreProvider.get();
  }
}
