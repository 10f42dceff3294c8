/*
 * Dagger member injector for FolderAliasRepository. It holds five providers; on injection it wraps
 * the folder DAO, alias DAO and DAO session providers in DoubleCheck.lazy, while the folder cache
 * and batch processor are fetched at once. Because of the lazy wrappers, a repository can be
 * injected without building its DAOs; each wrapper calls its provider at most once and then
 * returns the cached instance.
 */
package com.bravolio.mail.account;

import app.util.BatchProcessor;

import com.bravolio.mail.dto.AliasDtoDao;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.folder.FolderMailStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FolderRepositoryInjector implements MembersInjector<FolderAliasRepository> {
  private final Provider<FolderDtoDao> folderDao;

  private final Provider<AliasDtoDao> aliasDao;

  private final Provider<FolderMailStore> folderCache;

  private final Provider<BatchProcessor> batchHelper;

  private final Provider<MailDaoSession> queryHelper;

  public FolderRepositoryInjector(Provider<FolderDtoDao> folderDao,
      Provider<AliasDtoDao> aliasDao, Provider<FolderMailStore> folderCache,
      Provider<BatchProcessor> batchHelper, Provider<MailDaoSession> queryHelper) {
    this.folderDao = folderDao;
    this.aliasDao = aliasDao;
    this.folderCache = folderCache;
    this.batchHelper = batchHelper;
    this.queryHelper = queryHelper;
  }

  public static MembersInjector<FolderAliasRepository> create(Provider<FolderDtoDao> folderDao,
      Provider<AliasDtoDao> aliasDao, Provider<FolderMailStore> folderCache,
      Provider<BatchProcessor> batchHelper, Provider<MailDaoSession> queryHelper) {
    return new FolderRepositoryInjector(folderDao, aliasDao, folderCache, batchHelper, queryHelper);
  }

  @Override
  public void injectMembers(FolderAliasRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates new Lazy wrappers, so two repositories share a DAO only if the
    // provider itself returns a shared instance.
    instance.folderDao = DoubleCheck.lazy(folderDao);
    instance.aliasDao = DoubleCheck.lazy(aliasDao);
    // Resolved now, so these two are built at injection time even if the repository never uses
    // them.
    instance.folderCache = folderCache.get();
    instance.batchHelper = batchHelper.get();
    instance.queryHelper = DoubleCheck.lazy(queryHelper);
  }
}
