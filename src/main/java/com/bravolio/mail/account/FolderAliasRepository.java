/*
 * Local greenDAO-backed store for mail folders and account aliases. The DAOs are held as Dagger
 * Lazy wrappers and are resolved through the private accessors on first use rather than at
 * injection. Folder reads map FolderDto rows to Folder models; deletions by id also remove the
 * same ids from the folder cache, and loadFolders gathers the folders of several accounts in
 * batches before deleting them. Aliases are replaced as a whole for each account.
 */
package com.bravolio.mail.account;

import app.di.ServiceLocator;
import app.util.BatchFetcher;
import app.util.BatchProcessor;
import app.util.IterableUtils;
import app.util.ListUtils;
import app.util.Stopwatch;

import com.google.common.base.Function;
import com.bravolio.mail.dto.AliasDto;
import com.bravolio.mail.dto.AliasDtoDao;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import dagger.Lazy;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class FolderAliasRepository {
	/**
	 * Cache whose removeConversationsById receives the same ids that are deleted from the folder
	 * table.
	 */
	FolderMailStore folderCache;
	Lazy<AliasDtoDao> aliasDao;
	Lazy<FolderDtoDao> folderDao;
	BatchProcessor batchHelper;
	Lazy<MailDaoSession> queryHelper;

	static {
		String selectMaxFolderId = "SELECT " + FolderDtoDao.Properties.Id.columnName + " from FOLDER_DTO order by "
				+ FolderDtoDao.Properties.Id.columnName + " DESC limit 1";
	}

	public FolderAliasRepository() {
		ServiceLocator.getInstance().injectAccountTarget6(this);
	}

	/**
	 * The injected DoubleCheck lazy creates the DAO on the first call and returns that same
	 * instance afterwards.
	 */
	private AliasDtoDao aliasDao()
	{
		return aliasDao.get();
	}

	private FolderDtoDao folderDao()
	{
		return folderDao.get();
	}

	public void saveFolders(Iterable<Folder> folders)
	{
		// Inserts new rows in one transaction rather than updating; replaceFolders is the path for
		// rows that already exist.
		folderDao().insertInTx(FolderMapper.toFolderDtos(folders));
	}

	public List<AliasDto> getAliases(long accountId)
	{
		QueryBuilder<AliasDto> qb = aliasDao().queryBuilder();
		qb.where(AliasDtoDao.Properties.AccountId.eq(accountId));
		return qb.list();
	}

	/**
	 * Returns the first folder with this remote id, or null when no row matches; limit 1 keeps the
	 * result to one row even if several folders share the remote id.
	 */
	public Folder findFolderByRemoteId(String remoteId)
	{
		QueryBuilder<FolderDto> qb = folderDao().queryBuilder();
		qb.where(FolderDtoDao.Properties.RemoteId.eq(remoteId));
		qb.limit(1);
		List<FolderDto> items = qb.list();
		if(items != null && !items.isEmpty())
		{
			FolderDto item = items.get(0);
			// A null entry in the result list also maps to null rather than reaching the mapper.
			return item == null ? null :  FolderMapper.toFolder(item);
		} else
			return null;
	}

	/**
	 * Loads by primary key; greenDAO's load returns null when no row has this id.
	 */
	public FolderDto getFolderDto(long folderId) {
		return folderDao().load(folderId);
	}


	public List<Folder> getFolders(long accountId)
	{
		QueryBuilder<FolderDto> qb = folderDao().queryBuilder();
		qb.where(FolderDtoDao.Properties.AccountId.eq(accountId));
		return FolderMapper.toFolders(qb.list());
	}


	/** Removes the folders that belong to the given account ids. */
	public void loadFolders(Iterable<Long> parentIds) {
		// The fetcher builds a query matching any account id in the list it is given; batchHelper
		// decides how the ids are grouped and collects the rows.
		List<FolderDto> items = batchHelper.collectBatchesList(parentIds, new BatchFetcher<FolderDto, Long>() {
			@Override
			public QueryBuilder<FolderDto> createRequest(List<Long> ids) {
				QueryBuilder<FolderDto> qb = folderDao().queryBuilder();
				qb.where(FolderDtoDao.Properties.AccountId.in(ids));
				return qb;
			}
		});

		// Rows are mapped to Folder models only to go through removeFolders, which pulls the ids
		// out again.
		removeFolders(IterableUtils.transformToList(items, new Function<FolderDto, Folder>() {
			@Override public Folder apply(FolderDto folderDto) {
				return FolderMapper.toFolder(folderDto);
			}
		}));
	}

	public void removeFolders(Iterable<Folder> projects) {
		// Ids are collected in iteration order; the stopwatch then times only the delete step.
		List<Long> ids = ListUtils.transformIterable(projects, new Function<Folder, Long>() {
			@Override public Long apply(Folder project) {
				return project.getId();
			}
		});

		Stopwatch watch = new Stopwatch("removeFolders");
		removeFolderIds(ids);
		watch.logElapsed();
	}

	/**
	 * Deletes the rows in one transaction, then removes the same ids from the folder cache; an
	 * empty list still reaches both calls.
	 */
	public void removeFolderIds(List<Long> ids) {
	    folderDao().deleteByKeyInTx(ids);
	    folderCache.removeConversationsById(ids);
	}

	/**
	 * Deletes every alias of the account, then inserts the new set in a separate transaction, so a
	 * failing insert leaves the account with no aliases.
	 */
	public void replaceAliases(long accountId, Iterable<AliasDto> aliases) {
		AliasDtoDao dao = aliasDao();
		QueryBuilder<AliasDto> qb = dao.queryBuilder();
		qb.where(AliasDtoDao.Properties.AccountId.eq(accountId));
		// Entities are not detached, so alias objects the DAO already holds in its identity scope
		// stay cached.
		qb.buildDelete().executeDeleteWithoutDetachingEntities();
		dao.insertInTx(aliases);
	}


	/**
	 * update matches the row by primary key, so the folder must already be stored.
	 */
	public void updateFolder(Folder folder) {
		folderDao().update(FolderMapper.toFolderDto(folder));
	}

	public void updateFolderDto(FolderDto folder) {
		folderDao().update(folder);
	}

	/**
	 * Updates the existing rows for these folders in one transaction; nothing is inserted or
	 * deleted.
	 */
	public void replaceFolders(Iterable<Folder> items) {
		folderDao().updateInTx(FolderMapper.toFolderDtos(items));
	}
}
