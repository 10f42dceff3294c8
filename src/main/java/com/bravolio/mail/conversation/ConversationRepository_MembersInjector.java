/*
 * Injects a ConversationRepository's four fields from providers. The session and DAO providers are
 * wrapped with Dagger's DoubleCheck.lazy, so nothing is built at injection time; the first get()
 * on each Lazy asks the provider, and later calls return that same instance. The mail cache and
 * batch processor are resolved eagerly, once per injectMembers call.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.mail.MailDataStore;

import app.util.BatchProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationRepository_MembersInjector implements MembersInjector<ConversationRepository> {
  private final Provider<MailDaoSession> sessionProvider;

  private final Provider<MailDtoDao> mailDaoProvider;

  private final Provider<MailDataStore> cacheProvider;

  private final Provider<BatchProcessor> batchLoaderProvider;

  public ConversationRepository_MembersInjector(
      Provider<MailDaoSession> sessionProvider,
      Provider<MailDtoDao> mailDaoProvider,
      Provider<MailDataStore> cacheProvider,
      Provider<BatchProcessor> batchLoaderProvider) {
    this.sessionProvider = sessionProvider;
    this.mailDaoProvider = mailDaoProvider;
    this.cacheProvider = cacheProvider;
    this.batchLoaderProvider = batchLoaderProvider;
  }

  public static MembersInjector<ConversationRepository> create(
      Provider<MailDaoSession> sessionProvider,
      Provider<MailDtoDao> mailDaoProvider,
      Provider<MailDataStore> cacheProvider,
      Provider<BatchProcessor> batchLoaderProvider) {
    return new ConversationRepository_MembersInjector(
        sessionProvider, mailDaoProvider, cacheProvider, batchLoaderProvider);
  }

  @Override
  public void injectMembers(ConversationRepository instance) {
    // A null target fails fast before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
    instance.mailDaoProvider = dagger.internal.DoubleCheck.lazy(mailDaoProvider);
    // Unlike the two fields above, these call get() right away, so a failing provider surfaces
    // during injection rather than on first repository use.
    instance.mailCache = cacheProvider.get();
    instance.batchLoader = batchLoaderProvider.get();
  }
}
