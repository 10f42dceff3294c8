/*
 * Sets both fields of MailBodyFtsDao from providers: the session provider is wrapped as a Lazy so
 * the session is fetched once on first use, while the body cache is fetched right away during
 * injection. create builds the injector from the two providers, and a null target throws
 * NullPointerException.
 */
package com.bravolio.mail.dto;

import com.bravolio.mail.cache.LongKeyCache;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MailBodyFtsDaoMembersInjector implements MembersInjector<MailBodyFtsDao> {
  private final Provider<MailDaoSession> databaseProvider;

  private final Provider<LongKeyCache> bodyCacheProvider;

  public MailBodyFtsDaoMembersInjector(Provider<MailDaoSession> databaseProvider,
      Provider<LongKeyCache> bodyCacheProvider) {
    this.databaseProvider = databaseProvider;
    this.bodyCacheProvider = bodyCacheProvider;
  }

  public static MembersInjector<MailBodyFtsDao> create(
      Provider<MailDaoSession> databaseProvider, Provider<LongKeyCache> bodyCacheProvider) {
    return new MailBodyFtsDaoMembersInjector(databaseProvider, bodyCacheProvider);
  }

  @Override
  public void injectMembers(MailBodyFtsDao instance) {
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    instance.databaseProvider = DoubleCheck.lazy(databaseProvider);
    instance.bodyCache = bodyCacheProvider.get();
  }
}
