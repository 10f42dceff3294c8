/*
 * Reads and writes mail rows through greenDAO and raw SQL. Entity work goes through a lazily
 * resolved MailDtoDao. Counts, latest-timestamp and hash lookups run raw queries on the session's
 * database with the folder id bound as the argument. Lookups over many conversation or mail ids go
 * to batchLoader, which calls createRequest with lists of ids and returns the rows of the
 * resulting IN queries. Deletions by key also remove the same ids from mailCache.
 */
package com.bravolio.mail.conversation;

import android.database.Cursor;

import com.google.common.base.Function;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.dto.MailMailContactDtoDao;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.MailDataStore;

import app.di.ServiceLocator;

import app.util.BatchFetcher;
import app.util.BatchProcessor;
import app.util.IterableUtils;

import dagger.Lazy;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class ConversationRepository {

    /**
     * Lazy wrappers: the DAO session and MailDtoDao are only created on the first get(), and
     * repeated gets return the same instance.
     */
    Lazy<MailDaoSession> sessionProvider;
    Lazy<MailDtoDao> mailDaoProvider;
    MailDataStore mailCache;

    BatchProcessor batchLoader;

    /**
     * Relies on this call to fill the fields that every method below dereferences.
     */
    public ConversationRepository() {
        ServiceLocator.getInstance().injectConversationTarget(this);
    }

    private MailDtoDao mailDao() {
        return this.mailDaoProvider.get();
    }

    // Highest id used in any of the mail tables
    private static final String LATEST_ID_QUERY = "select "+MailDtoDao.Properties.Id.columnName+" AS ID from MAIL_DTO UNION select "+MailMailContactDtoDao.Properties.MailId.columnName+" AS ID from MAIL_MAIL_CONTACT_DTO UNION select "+MailBodyDtoDao.Properties.Id.columnName+" AS ID from MAIL_BODY_DTO UNION select "+MailAttachmentDtoDao.Properties.MailId.columnName+" AS ID from MAIL_ATTACHMENT_DTO ORDER BY ID DESC LIMIT 1";
    /**
     * Newest received value among a folder's mails, with the folder id bound to the single ?; the
     * qualified variant below also requires the qualified flag to be 1.
     */
    private static final String LATEST_RECEIVED_QUERY = "SELECT " +MailDtoDao.Properties.Received.columnName+" from MAIL_DTO where "+ MailDtoDao.Properties.FolderId.columnName+"=? order by " + MailDtoDao.Properties.Received.columnName +" DESC limit 1";
    private static final String LATEST_QUALIFIED_RECEIVED_QUERY = "SELECT " +MailDtoDao.Properties.Received.columnName+" from MAIL_DTO where "+ MailDtoDao.Properties.FolderId.columnName+"=? and "+ MailDtoDao.Properties.Qualified.columnName+" =1 order by " + MailDtoDao.Properties.Received.columnName +" DESC limit 1";

    /**
     * Unread means unread flag 1 and deleted flag 0 within the folder.
     */
    private static final String UNREAD_COUNT_QUERY = "SELECT COUNT(*) FROM MAIL_DTO WHERE "+ MailDtoDao.Properties.Unread.columnName+"=1 AND "+ MailDtoDao.Properties.Deleted.columnName +"=0 AND " + MailDtoDao.Properties.FolderId.columnName + "=?";
    private static final String VISIBLE_COUNT_QUERY = "SELECT COUNT(*) FROM MAIL_DTO WHERE "+ MailDtoDao.Properties.Deleted.columnName +"=0 AND " + MailDtoDao.Properties.FolderId.columnName + "=?";
    /**
     * Columns come back in the order id, remote id, conversation id, hash, so callers read them by
     * index 0 to 3. Received is compared with >=, so a mail received exactly at the given date is
     * included.
     */
    private static final String HASHES_QUERY = "SELECT " +
            MailDtoDao.Properties.Id.columnName + ", " +
            MailDtoDao.Properties.RemoteId.columnName + ", " +
            MailDtoDao.Properties.ConversationId.columnName + ", " +
            MailDtoDao.Properties.Hash.columnName + " FROM MAIL_DTO WHERE " + MailDtoDao.Properties.FolderId.columnName + "=? AND " + MailDtoDao.Properties.Received.columnName + ">=?";

    /**
     * Binds folderId as the sole argument and moves to the first row before returning; the caller
     * owns the cursor and must close it.
     */
    private Cursor rawQuery(String sql, long folderId) {
        Cursor cursor = getSession().getDatabase().rawQuery(sql, new String[]{Long.toString(folderId)});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * COUNT(*) always yields exactly one row, so reading column 0 straight after moveToFirst works
     * even for a folder with no mails, which gives 0.
     */
    private int queryCount(String sql, long folderId) {
        Cursor cursor = rawQuery(sql, folderId);
        int result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    public void saveMails(Iterable<MailDto> mails) {
        this.mailDao().deleteInTx(mails);

        Iterable<Long> ids = IterableUtils.transformToList(mails, new Function<MailDto, Long>() {
            @Override
            public Long apply(MailDto input) {
                return input.getRevision();
            }
        });

        this.mailCache.deleteAll(ids);
    }

    /**
     * Deletes the rows by primary key in one transaction, then removes the same ids from
     * mailCache.
     */
    public void deleteByIds(Iterable<Long> mailIds) {
        this.mailDao().deleteByKeyInTx(mailIds);
        this.mailCache.deleteAll(mailIds);
    }

    public void updateMail(MailDto mail) {
        this.mailDao().update(mail);
    }

    /**
     * The InTx variants wrap the whole batch in a single greenDAO transaction, unlike the
     * single-entity calls.
     */
    public void updateMails(Iterable<MailDto> mails) {
        this.mailDao().updateInTx(mails);
    }

    public void insertMail(MailDto mail) {
        this.mailDao().insert(mail);
    }

    public void insertMails(Iterable<MailDto> mails) {
        this.mailDao().insertInTx(mails);
    }

    public MailDaoSession getSession() {
        return this.sessionProvider.get();
    }

    /**
     * Returns the newest mail of the conversation, ordering by received and then by id, both
     * descending, so of two mails received at the same moment the higher id wins; null when the
     * conversation has no mails.
     */
    public MailDto findFirstByConversationId(long conversationId) {
        MailDtoDao mailDao = this.mailDao();
        QueryBuilder<MailDto> builder = mailDao.queryBuilder();

        builder.where(MailDtoDao.Properties.ConversationId.eq(conversationId));
        builder.orderDesc(MailDtoDao.Properties.Received, MailDtoDao.Properties.Id);
        builder.limit(1);


        List<MailDto> result = builder.list();

        if (result.size() == 0) {
            return null;
        }

        MailDto mail = result.get(0);

        if (mail == null) {
            return null;
        }

        return mail;
    }

    /**
     * Same newest-first pick as findFirstByConversationId, but skipping any mail whose id is in
     * ids; null when every mail of the conversation is excluded or none exists.
     */
    public MailDto findFirstInConversation(long conversationId, List<Long> ids) {
        MailDtoDao mailDao = this.mailDao();
        QueryBuilder<MailDto> builder = mailDao.queryBuilder();

        builder.where(MailDtoDao.Properties.ConversationId.eq(conversationId),
                MailDtoDao.Properties.Id.notIn(ids));
        builder.orderDesc(MailDtoDao.Properties.Received, MailDtoDao.Properties.Id);
        builder.limit(1);


        List<MailDto> result = builder.list();

        if (result.size() == 0) {
            return null;
        }

        MailDto mail = result.get(0);

        if (mail == null) {
            return null;
        }

        return mail;
    }

    public long getLatestId() {
        Cursor cursor = null;
        try {
            // UNION merges the four id columns, and ORDER BY and LIMIT apply to the combined
            // result; for example, ids 7, 9 and 12 spread over the tables give 12.
            cursor = getSession().getDatabase().rawQuery(LATEST_ID_QUERY, null);
            // An empty union returns 0, as do SecurityException and IllegalArgumentException from
            // the query; the finally block closes the cursor on every path.
            if (cursor.getCount() == 0) {
                return 0;
            }

            cursor.moveToFirst();
            return cursor.getLong(0);
        } catch (SecurityException | IllegalArgumentException exc) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * -1 marks a folder with no mails; the cursor is closed on both return paths.
     */
    public long getLatestReceived(long folderId) {
        Cursor cursor = rawQuery(LATEST_RECEIVED_QUERY, folderId);

        if (cursor.getCount() == 0) {
            cursor.close();

            return -1;
        }

        long id = cursor.getLong(0);
        cursor.close();
        return id;
    }

    /**
     * As getLatestReceived but counting only qualified mails, so a folder whose mails are all
     * unqualified also gives -1.
     */
    public long getLatestQualifiedReceived(long folderId) {
        Cursor cursor = rawQuery(LATEST_QUALIFIED_RECEIVED_QUERY, folderId);

        if (cursor.getCount() == 0) {
            cursor.close();

            return -1;
        }

        long id = cursor.getLong(0);
        cursor.close();
        return id;
    }

    public MailDto findMail(long mailId) {
        MailDto mail = this.mailDao().load(mailId);

        if (mail == null) {
            return null;
        }

        return mail;
    }

    public MailDto findMailById(Long mailId) {
        return this.mailDao().load(mailId);
    }

    /**
     * Remote id, remote folder id and qualified true must all match. If several rows match, the
     * first row the query returns is used, with no ordering applied.
     */
    public MailDto findQualifiedByRemoteId(String mailId, String remoteFolderId) {
        MailDtoDao mailDao = this.mailDao();
        QueryBuilder<MailDto> builder = mailDao.queryBuilder();

        builder.where(MailDtoDao.Properties.RemoteId.eq(mailId),
                MailDtoDao.Properties.RemoteFolderId.eq(remoteFolderId),
                MailDtoDao.Properties.Qualified.eq(Boolean.TRUE));

        List<MailDto> result = builder.list();

        if (result.size() == 0) {
            return null;
        }

        MailDto mail = result.get(0);

        if (mail == null) {
            return null;
        }

        return mail;
    }

    /**
     * Both arguments are bound as strings, folder id first and date second. The cursor is
     * positioned on the first row and left open, so the caller must close it.
     */
    public Cursor queryHashes(long folderId, long date) {

        Database database = this.getSession().getDatabase();

        String[] args = new String[] {
                Long.toString(folderId),
                Long.toString(date)
        };

        Cursor cursor = database.rawQuery(HASHES_QUERY, args);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Only mails with qualified true, newest first by received and then id; mails whose flag is
     * null or false are left out.
     */
    public List<MailDto> findQualifiedByConversation(long conversationId) {
        MailDtoDao mailDao = this.mailDao();
        QueryBuilder<MailDto> builder = mailDao.queryBuilder();

        builder.where(MailDtoDao.Properties.ConversationId.eq(conversationId),
                MailDtoDao.Properties.Qualified.eq(Boolean.TRUE));

        builder.orderDesc(MailDtoDao.Properties.Received, MailDtoDao.Properties.Id);

        return builder.list();
    }

    /**
     * Each id list handed to createRequest becomes one ConversationId IN query, and the rows from
     * all of them are returned together.
     */
    public List<MailDto> findByConversationIds(Iterable<Long> conversationIds) {
        final MailDtoDao dao = this.mailDao();

        return this.batchLoader.collectBatchesList(conversationIds, new BatchFetcher<MailDto, Long>() {
            @Override
            public QueryBuilder<MailDto> createRequest(List<Long> input) {
                QueryBuilder<MailDto> builder = dao.queryBuilder();
                builder.where(MailDtoDao.Properties.ConversationId.in(input));
                return builder;
            }
        });
    }

    /**
     * Same batching as findByConversationIds, keyed on the primary id; ids with no row add nothing
     * to the result.
     */
    public List<MailDto> findByIds(Iterable<Long> mailIds) {
        final MailDtoDao dao = this.mailDao();

        return this.batchLoader.collectBatchesList(mailIds, new BatchFetcher<MailDto, Long>() {
            @Override
            public QueryBuilder<MailDto> createRequest(List<Long> input) {
                QueryBuilder<MailDto> builder = dao.queryBuilder();
                builder.where(MailDtoDao.Properties.Id.in(input));
                return builder;
            }
        });
    }

    /**
     * Delegates to findQualifiedByConversation, so unqualified mails of the conversation are not
     * returned.
     */
    public List<MailDto> findByConversation(long conversationId) {
        return this.findQualifiedByConversation(conversationId);
    }

    // The argument is matched against the remote folder id of the mails
    public List<MailDto> findByRemoteFolder(String folderRemoteId) {
        MailDtoDao mailDao = this.mailDao();
        QueryBuilder<MailDto> builder = mailDao.queryBuilder();
        builder.where(MailDtoDao.Properties.RemoteFolderId.eq(folderRemoteId));
        return builder.build().list();
    }

    public int countVisible(long folderId) {
        return queryCount(VISIBLE_COUNT_QUERY, folderId);
    }

    /**
     * Each conversation contributes its revision as the conversation id to match. greenDAO ANDs
     * the where and whereOr conditions, so a batch becomes ConversationId IN (...) AND (Qualified
     * IS NULL OR Qualified = 0). For example, a mail with qualified null in a listed conversation
     * is returned, while one with qualified true is not.
     */
    public List<MailDto> findUnqualifiedByConversation(Iterable<ConversationDto> conversations) {


        Iterable<Long> ids = IterableUtils.transformToList(conversations, new Function<ConversationDto, Long>() {
            @Override
            public Long apply(ConversationDto input) {
                return input.getRevision();
            }
        });

        return this.batchLoader.collectBatches(ids, new BatchFetcher<MailDto, Long>() {
            @Override
            public QueryBuilder<MailDto> createRequest(List<Long> input) {
                MailDtoDao dao = mailDao();
                QueryBuilder<MailDto> builder = dao.queryBuilder();

                builder.where(MailDtoDao.Properties.ConversationId.in(input));
                builder.whereOr(
                        MailDtoDao.Properties.Qualified.isNull(),
                        MailDtoDao.Properties.Qualified.eq(Boolean.FALSE));

                return builder;
            }
        });
    }

    public int countUnread(long folderId) {
        return queryCount(UNREAD_COUNT_QUERY, folderId);
    }

    /**
     * Loads every mail of the given conversations in batches and takes each mail's revision as its
     * key. Those keys go to deleteByIds, which removes them from the database and from mailCache.
     */
    public void deleteByConversations(Iterable<Long> conversationIds) {
        Iterable<Long> mailIds = IterableUtils.transformToList(this.batchLoader.collectBatchesList(conversationIds, new BatchFetcher<MailDto, Long>() {
            @Override
            public QueryBuilder<MailDto> createRequest(List<Long> input) {
                MailDtoDao dao = mailDao();
                QueryBuilder<MailDto> builder = dao.queryBuilder();
                builder.where(MailDtoDao.Properties.ConversationId.in(input));
                return builder;
            }
        }), new Function<MailDto, Long>() {
            @Override
            public Long apply(MailDto input) {
                return input.getRevision();
            }
        });

        this.deleteByIds(mailIds);
    }
}
