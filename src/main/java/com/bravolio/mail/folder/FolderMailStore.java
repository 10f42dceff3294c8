/*
 * Reads and writes the local conversation and mail tables through greenDAO. It offers paged
 * queries for a folder's conversations and mails, a mail search across folders, loads by id in
 * batches, and deletes that also clear entries in conversationIndex. The session and DAOs are
 * Lazy, so each is resolved on first use rather than at construction. Most paged queries order by
 * received time descending, with remote id as the tie-break.
 */
package com.bravolio.mail.folder;

import android.database.Cursor;

import app.di.ServiceLocator;
import app.util.BatchFetcher;
import app.util.BatchProcessor;
import app.util.IterableUtils;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import dagger.Lazy;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class FolderMailStore {

	/**
	 * Resolved through get() on first use; the injector's DoubleCheck wrappers make later calls
	 * return the same instance.
	 */
	Lazy<MailDaoSession> daoSession;
	Lazy<ConversationDtoDao> conversationDao;
	Lazy<MailDtoDao> mailDao;
	ConversationRepository conversationIndex;
	BatchProcessor batchHelper;

	public FolderMailStore() {
		ServiceLocator.getInstance().injectFolderTarget8(this);
	}

	private ConversationDtoDao conversationDao() {
		return conversationDao.get();
	}

	private MailDtoDao mailDao() {
		return mailDao.get();
	}

	/**
	 * Binds folderId to the first placeholder and minTimestamp to the second, so the query text
	 * must list its conditions in that order. The cursor comes back on its first row, and the
	 * caller must close it.
	 */
	private Cursor rawQuery(String query, long folderId, long minTimestamp) {
		Cursor cursor = getSession().getDatabase().rawQuery(query,
				new String[]{Long.toString(folderId), Long.toString(minTimestamp)});
		cursor.moveToFirst();
		return cursor;
	}

	public void saveConversation(ConversationDto conversation) {
		conversationDao().insert(conversation);
	}

	public void saveConversations(Iterable<ConversationDto> conversations) {
		conversationDao().insertInTx(conversations);
	}

	public MailDaoSession getSession() {
		return daoSession.get();
	}

	public ConversationDto getConversation(Long id) {
		return conversationDao().load(id);
	}

	private static final String conversationQuery = "SELECT " + ConversationDtoDao.Properties.Id.columnName + " from CONVERSATION_DTO order by " +
			ConversationDtoDao.Properties.Id.columnName + " DESC limit 1";
	/**
	 * Selects id, remote id and hash for one folder's conversations received at or after a
	 * timestamp. The folder placeholder comes first, as rawQuery binds it.
	 */
	private static final String conversationCursorQuery = "SELECT " + ConversationDtoDao.Properties.Id.columnName + ", " +
			ConversationDtoDao.Properties.RemoteId.columnName + ", " + ConversationDtoDao.Properties.Hash.columnName +
			" FROM CONVERSATION_DTO" +
			" WHERE " + ConversationDtoDao.Properties.FolderId.columnName + "=? AND " + ConversationDtoDao.Properties.Received.columnName + ">=?";

	public Cursor getConversationCursor(long folderId, long timestamp) {
		return rawQuery(conversationCursorQuery, folderId, timestamp);
	}

	public List<ConversationDto> loadConversations(Iterable<Long> ids) {
		final ConversationDtoDao dao = conversationDao();
		// Each batch of ids becomes its own IN query through createRequest; batchHelper joins the
		// results into one list.
		return batchHelper.collectBatchesList(ids, new BatchFetcher<ConversationDto, Long>() {
			@Override
			public QueryBuilder<ConversationDto> createRequest(List<Long> batch) {
				QueryBuilder<ConversationDto> qb = dao.queryBuilder();
				qb.where(ConversationDtoDao.Properties.Id.in(batch));
				return qb;
			}
		});
	}

	/**
	 * Returns the highest conversation id, or 0 when there is none or the query fails.
	 */
	public long getLatestConversationId() {
		Cursor c = null;
		try {
			c = getSession().getDatabase().rawQuery(conversationQuery, null);
			// Checking the count first keeps an empty table from reaching getLong on a cursor with
			// no row.
			if (c.getCount() == 0)
				return 0;
			c.moveToFirst();
			return c.getLong(0);
		} catch (SecurityException | IllegalArgumentException se) {
			return 0;
		} finally {
			if (c != null)
				c.close();
		}
	}

	/**
	 * Lists only qualified conversations; ties on received time fall back to remote id. Offset 20
	 * with count 20 gives rows 21 to 40.
	 */
	public List<ConversationDto> getFolderConversations(long folderId, int offset, int count) {
		QueryBuilder<ConversationDto> qb = conversationDao().queryBuilder();
		qb.where(ConversationDtoDao.Properties.FolderId.eq(folderId),
				ConversationDtoDao.Properties.Qualified.eq(Boolean.TRUE));
		qb.offset(offset);
		qb.limit(count);
		qb.orderDesc(ConversationDtoDao.Properties.Received, ConversationDtoDao.Properties.RemoteId);
		return qb.list();
	}

	/**
	 * The caller's filter is ANDed with the qualified flag and the folder exclusion below. Results
	 * are paged newest first, like getFolderMails.
	 */
	public List<MailDto> getFilteredMails(long accountId, WhereCondition filter, int offset, int count) {
		QueryBuilder<MailDto> qb = mailDao().queryBuilder();
		// skips mails in drafts, trash, other accounts' folders and the outbox
		qb.where(MailDtoDao.Properties.Qualified.eq(Boolean.TRUE),
				filter,
				new WhereCondition.StringCondition(MailDtoDao.Properties.FolderId.columnName + " not in (" +
						"select " + FolderDtoDao.Properties.Id.columnName + " from FOLDER_DTO where " +
						FolderDtoDao.Properties.FolderType.columnName + " == '" + Folder.FolderType.DRAFTS.name() + "' or " +
						FolderDtoDao.Properties.FolderType.columnName + " == '" + Folder.FolderType.TRASH.name() + "' or " +
						"account_id != " + accountId + ")" +
						" and folder_id != " + FolderMapper.getOutboxId() + " ")
		);
		qb.offset(offset);
		qb.limit(count);

		qb.orderDesc(MailDtoDao.Properties.Received, MailDtoDao.Properties.RemoteId);
		return qb.list();
	}

	public List<MailDto> getFolderMails(long folderId, int offset, int count) {
		QueryBuilder<MailDto> qb = mailDao().queryBuilder();
		qb.where(MailDtoDao.Properties.FolderId.eq(folderId),
				MailDtoDao.Properties.Qualified.eq(Boolean.TRUE));
		qb.offset(offset);
		qb.limit(count);
		qb.orderDesc(MailDtoDao.Properties.Received, MailDtoDao.Properties.RemoteId);
		return qb.list();
	}

	public List<ConversationDto> getUnsyncedConversations(long folderId, int offset, int count) {
		QueryBuilder<ConversationDto> qb = conversationDao().queryBuilder();
		qb.where(ConversationDtoDao.Properties.FolderId.eq(folderId));
		// whereOr adds one grouped condition, so a row must be in the folder and also be
		// unqualified or inconsistent. Ordering uses received time only, with no remote id
		// tie-break.
		qb.whereOr(ConversationDtoDao.Properties.Qualified.eq(false),
				ConversationDtoDao.Properties.Consistent.eq(false));
		qb.offset(offset);
		qb.limit(count);
		qb.orderDesc(ConversationDtoDao.Properties.Received);

		return qb.list();
	}

	public void removeConversationsById(Iterable<Long> ids) {
		// Matches conversations whose FolderId is among the given ids, fetches them in batches,
		// and passes them to removeConversations.
		List<ConversationDto> conversations = batchHelper.collectBatchesList(ids, new BatchFetcher<ConversationDto, Long>() {
			@Override
			public QueryBuilder<ConversationDto> createRequest(List<Long> batch) {
				QueryBuilder<ConversationDto> qb = conversationDao().queryBuilder();
				qb.where(ConversationDtoDao.Properties.FolderId.in(batch));
				return qb;
			}
		});
		removeConversations(conversations);
	}

	public void removeConversations(Iterable<ConversationDto> conversations) {
		// extractIds deletes the rows through the DAO while it collects their revisions; those
		// revisions then clear the matching conversationIndex entries.
		Iterable<Long> ids = extractIds(conversations);
		conversationIndex.deleteByConversations(ids);

	}

	public void deleteConversationsById(Iterable<Long> ids) {
		// Deletes by primary key in one transaction, then clears the same ids from
		// conversationIndex.
		conversationDao().deleteByKeyInTx(ids);
		conversationIndex.deleteByConversations(ids);
	}

	/**
	 * Collects the ids of the given conversations, then hands the conversations to the conversation DAO.
	 */
	public Iterable<Long> extractIds(Iterable<ConversationDto> conversations) {
		final ConversationDtoDao dao = conversationDao();
		Iterable<Long> revisions = IterableUtils.transformToList(conversations, conversation -> conversation.getRevision());
		dao.deleteInTx(conversations);
		return revisions;
	}

	public void updateConversation(ConversationDto conversation) {
		conversationDao().update(conversation);
	}

	public void updateConversations(Iterable<ConversationDto> conversations) {
		conversationDao().updateInTx(conversations);
	}
}
