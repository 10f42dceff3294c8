/*
 * Assigns FolderMailStore's fields from five providers. The session and both DAOs are set as Lazy
 * wrappers; conversationIndex and batchHelper are values fetched at injection time.
 */
package com.bravolio.mail.folder;

import app.util.BatchProcessor;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDtoDao;

import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FolderMailStoreMembersInjector implements MembersInjector<FolderMailStore> {
  private final Provider<MailDaoSession> daoSessionProvider;

  private final Provider<ConversationDtoDao> conversationDaoProvider;

  private final Provider<MailDtoDao> mailDaoProvider;

  private final Provider<ConversationRepository> conversationIndexProvider;

  /**
   * Supplies the store's batchHelper field.
   */
  private final Provider<BatchProcessor> dtoUtilsProvider;

  public FolderMailStoreMembersInjector(
      Provider<MailDaoSession> daoSessionProvider, Provider<ConversationDtoDao> conversationDaoProvider, Provider<MailDtoDao> mailDaoProvider, Provider<ConversationRepository> conversationIndexProvider, Provider<BatchProcessor> dtoUtilsProvider) {
    this.daoSessionProvider = daoSessionProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.mailDaoProvider = mailDaoProvider;
    this.conversationIndexProvider = conversationIndexProvider;
    this.dtoUtilsProvider = dtoUtilsProvider;
  }

  public static MembersInjector<FolderMailStore> create(
      Provider<MailDaoSession> daoSessionProvider, Provider<ConversationDtoDao> conversationDaoProvider, Provider<MailDtoDao> mailDaoProvider, Provider<ConversationRepository> conversationIndexProvider, Provider<BatchProcessor> dtoUtilsProvider) {
    return new FolderMailStoreMembersInjector(daoSessionProvider, conversationDaoProvider, mailDaoProvider, conversationIndexProvider, dtoUtilsProvider);
  }

  @Override
  public void injectMembers(FolderMailStore instance) {
    // Checked before any field is touched, so a null instance fails with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy memoizes: the provider runs on the first get(), and later calls return that
    // same value, so each store resolves its session and DAOs at most once.
    instance.daoSession = DoubleCheck.lazy(daoSessionProvider);
    instance.conversationDao = DoubleCheck.lazy(conversationDaoProvider);
    instance.mailDao = DoubleCheck.lazy(mailDaoProvider);
    // These two are fetched now, so their providers run even if the store never uses them.
    instance.conversationIndex = conversationIndexProvider.get();
    instance.batchHelper = dtoUtilsProvider.get();
  }
}
