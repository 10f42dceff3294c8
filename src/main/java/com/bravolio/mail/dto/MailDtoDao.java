/*
 * Persists MailDto rows in the MAIL_DTO table for greenDAO: createTable declares 30 columns and
 * three indexes, bindValues writes an entity into a statement, readEntity builds one from a cursor
 * row, and updateKeyAfterInsert, getKey and hasKey handle the "_id" key. Writing and reading take
 * different paths: bindValues gets each column through the MailDto getter of its FolderCounters
 * name, while readEntity passes columns by position to the 30-argument constructor. Renaming or
 * swapping one of those getters in MailDto therefore changes which value is stored in a column
 * without changing how it is read back. Booleans are stored as INTEGER 1 or 0.
 */
package com.bravolio.mail.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIL_DTO".
 * Columns are read and bound under the FolderCounters names of MailDto (getRevision is the id).
 */
public class MailDtoDao extends AbstractDao<MailDto, Long> {

    public static final String TABLENAME = "MAIL_DTO";

    /**
     * Properties of entity MailDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 29 are column positions: bindValues binds column n at parameter n + 1, and
         * readEntity reads it at offset + n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property RemoteFolderId = new Property(2, String.class, "remoteFolderId", false, "REMOTE_FOLDER_ID");
        public final static Property ConversationId = new Property(3, Long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property FolderId = new Property(4, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property Received = new Property(5, Long.class, "received", false, "RECEIVED");
        public final static Property Sent = new Property(6, Long.class, "sent", false, "SENT");
        public final static Property Answered = new Property(7, Boolean.class, "answered", false, "ANSWERED");
        public final static Property Deleted = new Property(8, Boolean.class, "deleted", false, "DELETED");
        public final static Property Draft = new Property(9, Boolean.class, "draft", false, "DRAFT");
        public final static Property Flagged = new Property(10, Boolean.class, "flagged", false, "FLAGGED");
        public final static Property Forwarded = new Property(11, Boolean.class, "forwarded", false, "FORWARDED");
        public final static Property Recent = new Property(12, Boolean.class, "recent", false, "RECENT");
        public final static Property Spam = new Property(13, Boolean.class, "spam", false, "SPAM");
        public final static Property Unread = new Property(14, Boolean.class, "unread", false, "UNREAD");
        public final static Property User = new Property(15, Boolean.class, "user", false, "USER");
        public final static Property Color = new Property(16, Integer.class, "color", false, "COLOR");
        public final static Property Participant = new Property(17, String.class, "participant", false, "PARTICIPANT");
        public final static Property ParticipantId = new Property(18, Long.class, "participantId", false, "PARTICIPANT_ID");
        public final static Property Subject = new Property(19, String.class, "subject", false, "SUBJECT");
        public final static Property Teaser = new Property(20, String.class, "teaser", false, "TEASER");
        public final static Property Attachments = new Property(21, Boolean.class, "attachments", false, "ATTACHMENTS");
        public final static Property Priority = new Property(22, Boolean.class, "priority", false, "PRIORITY");
        public final static Property References = new Property(23, String.class, "references", false, "REFERENCES");
        public final static Property Msgref = new Property(24, String.class, "msgref", false, "MSGREF");
        public final static Property SendType = new Property(25, Integer.class, "sendType", false, "SEND_TYPE");
        public final static Property RequestReceipt = new Property(26, Boolean.class, "requestReceipt", false, "REQUEST_RECEIPT");
        public final static Property Qualified = new Property(27, Boolean.class, "qualified", false, "QUALIFIED");
        public final static Property Completed = new Property(28, Boolean.class, "completed", false, "COMPLETED");
        public final static Property Hash = new Property(29, Integer.class, "hash", false, "HASH");
    }

    public MailDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boolean fields are declared INTEGER; those columns hold 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"REMOTE_FOLDER_ID\" TEXT," + // 2: remoteFolderId
                "\"CONVERSATION_ID\" INTEGER," + // 3: conversationId
                "\"FOLDER_ID\" INTEGER," + // 4: folderId
                "\"RECEIVED\" INTEGER," + // 5: received
                "\"SENT\" INTEGER," + // 6: sent
                "\"ANSWERED\" INTEGER," + // 7: answered
                "\"DELETED\" INTEGER," + // 8: deleted
                "\"DRAFT\" INTEGER," + // 9: draft
                "\"FLAGGED\" INTEGER," + // 10: flagged
                "\"FORWARDED\" INTEGER," + // 11: forwarded
                "\"RECENT\" INTEGER," + // 12: recent
                "\"SPAM\" INTEGER," + // 13: spam
                "\"UNREAD\" INTEGER," + // 14: unread
                "\"USER\" INTEGER," + // 15: user
                "\"COLOR\" INTEGER," + // 16: color
                "\"PARTICIPANT\" TEXT," + // 17: participant
                "\"PARTICIPANT_ID\" INTEGER," + // 18: participantId
                "\"SUBJECT\" TEXT," + // 19: subject
                "\"TEASER\" TEXT," + // 20: teaser
                "\"ATTACHMENTS\" INTEGER," + // 21: attachments
                "\"PRIORITY\" INTEGER," + // 22: priority
                "\"REFERENCES\" TEXT," + // 23: references
                "\"MSGREF\" TEXT," + // 24: msgref
                "\"SEND_TYPE\" INTEGER," + // 25: sendType
                "\"REQUEST_RECEIPT\" INTEGER," + // 26: requestReceipt
                "\"QUALIFIED\" INTEGER," + // 27: qualified
                "\"COMPLETED\" INTEGER," + // 28: completed
                "\"HASH\" INTEGER);"); // 29: hash
        // The indexes are created after the table they name and reuse the same IF NOT EXISTS
        // choice, so createTable(db, true) on an existing schema leaves table and indexes as they
        // are. They cover CONVERSATION_ID, FOLDER_ID and RECEIVED for lookups and sorts on those
        // columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_DTO_CONVERSATION_ID ON \"MAIL_DTO\"" +
                " (\"CONVERSATION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_DTO_FOLDER_ID ON \"MAIL_DTO\"" +
                " (\"FOLDER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_DTO_RECEIVED ON \"MAIL_DTO\"" +
                " (\"RECEIVED\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also drops its indexes, so the three from createTable need
        // no DROP INDEX.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailDto entity) {
        // Clearing first leaves each skipped parameter as SQL NULL; a reused statement would
        // otherwise keep the previous entity's value for a null field.
        stmt.clearBindings();

        // The same field updateKeyAfterInsert fills through setId and getKey reads.
        Long id = entity.getRevision();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getSubject returns remoteId, not the subject; the SUBJECT column takes getTitle at
        // parameter 20.
        String remoteId = entity.getSubject();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }

        String remoteFolderId = entity.getRemoteFolderId();
        if (remoteFolderId != null) {
            stmt.bindString(3, remoteFolderId);
        }

        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(4, conversationId);
        }

        // getDate returns folderId, a row id, not a date.
        Long folderId = entity.getDate();
        if (folderId != null) {
            stmt.bindLong(5, folderId);
        }

        // getTimestamp returns received, the value the RECEIVED index sorts.
        Long received = entity.getTimestamp();
        if (received != null) {
            stmt.bindLong(6, received);
        }

        Long sent = entity.getSent();
        if (sent != null) {
            stmt.bindLong(7, sent);
        }

        // getStarred returns answered; true binds 1 and false 0. Example: answered = false stores
        // 0, which readEntity turns back into false through getShort != 0.
        Boolean answered = entity.getStarred();
        if (answered != null) {
            stmt.bindLong(8, answered ? 1L : 0L);
        }

        // getAnswered returns deleted, not answered; the ANSWERED column came from getStarred
        // above.
        Boolean deleted = entity.getAnswered();
        if (deleted != null) {
            stmt.bindLong(9, deleted ? 1L : 0L);
        }

        // getPinned returns draft.
        Boolean draft = entity.getPinned();
        if (draft != null) {
            stmt.bindLong(10, draft ? 1L : 0L);
        }

        // getHidden returns flagged.
        Boolean flagged = entity.getHidden();
        if (flagged != null) {
            stmt.bindLong(11, flagged ? 1L : 0L);
        }

        // getArchived returns forwarded.
        Boolean forwarded = entity.getArchived();
        if (forwarded != null) {
            stmt.bindLong(12, forwarded ? 1L : 0L);
        }

        // getFlagged, the MailBase override, returns recent, not flagged.
        Boolean recent = entity.getFlagged();
        if (recent != null) {
            stmt.bindLong(13, recent ? 1L : 0L);
        }

        // getForwarded returns spam; FORWARDED came from getArchived.
        Boolean spam = entity.getForwarded();
        if (spam != null) {
            stmt.bindLong(14, spam ? 1L : 0L);
        }

        // getMuted returns unread.
        Boolean unread = entity.getMuted();
        if (unread != null) {
            stmt.bindLong(15, unread ? 1L : 0L);
        }

        // getDraft returns user; the DRAFT column came from getPinned.
        Boolean user = entity.getDraft();
        if (user != null) {
            stmt.bindLong(16, user ? 1L : 0L);
        }

        Integer color = entity.getColor();
        if (color != null) {
            stmt.bindLong(17, color);
        }

        // getOwner returns participant.
        String participant = entity.getOwner();
        if (participant != null) {
            stmt.bindString(18, participant);
        }

        // getSentTime returns participantId, not a time; SENT came from getSent.
        Long participantId = entity.getSentTime();
        if (participantId != null) {
            stmt.bindLong(19, participantId);
        }

        // getTitle returns subject.
        String subject = entity.getTitle();
        if (subject != null) {
            stmt.bindString(20, subject);
        }

        // getSender returns teaser.
        String teaser = entity.getSender();
        if (teaser != null) {
            stmt.bindString(21, teaser);
        }

        // getLocked returns attachments.
        Boolean attachments = entity.getLocked();
        if (attachments != null) {
            stmt.bindLong(22, attachments ? 1L : 0L);
        }

        // getFavorite returns priority; flagged went to parameter 11 through getHidden.
        Boolean priority = entity.getFavorite();
        if (priority != null) {
            stmt.bindLong(23, priority ? 1L : 0L);
        }

        String references = entity.getReferences();
        if (references != null) {
            stmt.bindString(24, references);
        }

        String msgref = entity.getMsgref();
        if (msgref != null) {
            stmt.bindString(25, msgref);
        }

        Integer sendType = entity.getSendType();
        if (sendType != null) {
            stmt.bindLong(26, sendType);
        }

        Boolean requestReceipt = entity.getRequestReceipt();
        if (requestReceipt != null) {
            stmt.bindLong(27, requestReceipt ? 1L : 0L);
        }

        // getSeen returns qualified.
        Boolean qualified = entity.getSeen();
        if (qualified != null) {
            stmt.bindLong(28, qualified ? 1L : 0L);
        }

        // getImportant returns completed, the flag isBodyLoaded reads.
        Boolean completed = entity.getImportant();
        if (completed != null) {
            stmt.bindLong(29, completed ? 1L : 0L);
        }

        Integer hash = entity.getHash();
        if (hash != null) {
            // The Integer is unboxed and widened to long.
            stmt.bindLong(30, hash);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailDto entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null instead of going through getLong; offset is where this entity's
        // columns start in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MailDto readEntity(Cursor cursor, int offset) {
        // Unlike bindValues, this goes by constructor position, so the order here must match
        // MailDto's constructor, which takes the columns in table order. NULL stays null; boolean
        // columns are read as a short and any nonzero value gives true, so a stored 1 becomes
        // Boolean true.
        MailDto entity = new MailDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteFolderId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // conversationId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // folderId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // received
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sent
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // answered
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // deleted
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // draft
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // flagged
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // forwarded
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // recent
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // spam
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // unread
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // user
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // color
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // participant
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // participantId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // subject
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // teaser
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // attachments
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // priority
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // references
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // msgref
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // sendType
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // requestReceipt
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // qualified
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // completed
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29) // hash
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MailDto entity, int offset) {
        // Builds a fresh MailDto from the row and hands it with the given entity to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MailDto entity, long rowId) {
        // rowId is the "_id" SQLite assigned; after this, getKey returns it through getRevision.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MailDto entity) {
        if (entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getRevision();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailDto entity) {
        // Dereferences entity directly, so callers must pass a non-null entity.
        return entity.getRevision() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
