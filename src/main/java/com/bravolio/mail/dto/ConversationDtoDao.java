/*
 * Maps ConversationDto objects to the CONVERSATION_DTO table through greenDAO: an integer _id key
 * plus 28 nullable text, integer and boolean columns, with indexes on FOLDER_ID, RECEIVED,
 * QUALIFIED and CONSISTENT. Writing goes through bindValues, which takes each value from an entity
 * getter and binds it by parameter position. Reading goes through readEntity, which passes the
 * columns by position to the ConversationDto constructor. Booleans are stored as 0 or 1 in INTEGER
 * columns. The column order in Properties, createTable, bindValues and readEntity must stay
 * aligned.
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
 * DAO for table "CONVERSATION_DTO".
*/
public class ConversationDtoDao extends AbstractDao<ConversationDto, Long> {

    /**
     * createTable, the index statements and dropTable all spell this name out literally, so
     * renaming the table means changing each of them.
     */
    public static final String TABLENAME = "CONVERSATION_DTO";

    /**
     * Properties of entity ConversationDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 28 must match the column order in createTable and the cursor offsets in readEntity.
         * The bind positions in bindValues are each one higher, from 1 to 29.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property types decide the SQL type in createTable: Long, Integer and Boolean fields map
         * to INTEGER columns, and String fields map to TEXT.
         */
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property LatestId = new Property(2, Long.class, "latestId", false, "LATEST_ID");
        public final static Property LatestMailId = new Property(3, String.class, "latestMailId", false, "LATEST_MAIL_ID");
        public final static Property FolderId = new Property(4, Long.class, "folderId", false, "FOLDER_ID");
        public final static Property Received = new Property(5, Long.class, "received", false, "RECEIVED");
        /**
         * Boolean properties such as this one are stored as INTEGER 0 or 1, since SQLite has no
         * separate boolean type.
         */
        public final static Property Answered = new Property(6, Boolean.class, "answered", false, "ANSWERED");
        public final static Property Deleted = new Property(7, Boolean.class, "deleted", false, "DELETED");
        public final static Property Draft = new Property(8, Boolean.class, "draft", false, "DRAFT");
        public final static Property Flagged = new Property(9, Boolean.class, "flagged", false, "FLAGGED");
        public final static Property Forwarded = new Property(10, Boolean.class, "forwarded", false, "FORWARDED");
        public final static Property Recent = new Property(11, Boolean.class, "recent", false, "RECENT");
        public final static Property Spam = new Property(12, Boolean.class, "spam", false, "SPAM");
        public final static Property Unread = new Property(13, Boolean.class, "unread", false, "UNREAD");
        public final static Property User = new Property(14, Boolean.class, "user", false, "USER");
        /**
         * Integer properties like color and the counts are read back with getInt, so they hold
         * 32-bit values even though SQLite stores them as INTEGER.
         */
        public final static Property Color = new Property(15, Integer.class, "color", false, "COLOR");
        public final static Property Participant = new Property(16, String.class, "participant", false, "PARTICIPANT");
        public final static Property ParticipantId = new Property(17, Long.class, "participantId", false, "PARTICIPANT_ID");
        public final static Property Subject = new Property(18, String.class, "subject", false, "SUBJECT");
        public final static Property Teaser = new Property(19, String.class, "teaser", false, "TEASER");
        public final static Property Attachments = new Property(20, Boolean.class, "attachments", false, "ATTACHMENTS");
        public final static Property Priority = new Property(21, Boolean.class, "priority", false, "PRIORITY");
        public final static Property Count = new Property(22, Integer.class, "count", false, "COUNT");
        public final static Property CountUnread = new Property(23, Integer.class, "countUnread", false, "COUNT_UNREAD");
        public final static Property CountFlagged = new Property(24, Integer.class, "countFlagged", false, "COUNT_FLAGGED");
        public final static Property Qualified = new Property(25, Boolean.class, "qualified", false, "QUALIFIED");
        public final static Property Consistent = new Property(26, Boolean.class, "consistent", false, "CONSISTENT");
        public final static Property Completed = new Property(27, Boolean.class, "completed", false, "COMPLETED");
        public final static Property Hash = new Property(28, Integer.class, "hash", false, "HASH");
    }


    /**
     * Both the table metadata in config and the owning session go straight to AbstractDao.
     */
    public ConversationDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is reused for the four CREATE INDEX statements below, so a
        // repeated call skips both the table and its indexes instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, an alias of the SQLite rowid, so a row inserted with a NULL
        // key gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"LATEST_ID\" INTEGER," + // 2: latestId
                "\"LATEST_MAIL_ID\" TEXT," + // 3: latestMailId
                "\"FOLDER_ID\" INTEGER," + // 4: folderId
                "\"RECEIVED\" INTEGER," + // 5: received
                "\"ANSWERED\" INTEGER," + // 6: answered
                "\"DELETED\" INTEGER," + // 7: deleted
                "\"DRAFT\" INTEGER," + // 8: draft
                "\"FLAGGED\" INTEGER," + // 9: flagged
                "\"FORWARDED\" INTEGER," + // 10: forwarded
                "\"RECENT\" INTEGER," + // 11: recent
                "\"SPAM\" INTEGER," + // 12: spam
                "\"UNREAD\" INTEGER," + // 13: unread
                "\"USER\" INTEGER," + // 14: user
                "\"COLOR\" INTEGER," + // 15: color
                "\"PARTICIPANT\" TEXT," + // 16: participant
                "\"PARTICIPANT_ID\" INTEGER," + // 17: participantId
                "\"SUBJECT\" TEXT," + // 18: subject
                "\"TEASER\" TEXT," + // 19: teaser
                "\"ATTACHMENTS\" INTEGER," + // 20: attachments
                "\"PRIORITY\" INTEGER," + // 21: priority
                "\"COUNT\" INTEGER," + // 22: count
                "\"COUNT_UNREAD\" INTEGER," + // 23: countUnread
                "\"COUNT_FLAGGED\" INTEGER," + // 24: countFlagged
                "\"QUALIFIED\" INTEGER," + // 25: qualified
                "\"CONSISTENT\" INTEGER," + // 26: consistent
                "\"COMPLETED\" INTEGER," + // 27: completed
                "\"HASH\" INTEGER);"); // 28: hash
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONVERSATION_DTO_FOLDER_ID ON CONVERSATION_DTO" +
                " (\"FOLDER_ID\");");
        // Each index covers one column, so queries that filter or sort on FOLDER_ID, RECEIVED,
        // QUALIFIED or CONSISTENT can use it; a query on two of these columns at once has no
        // combined index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONVERSATION_DTO_RECEIVED ON CONVERSATION_DTO" +
                " (\"RECEIVED\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONVERSATION_DTO_QUALIFIED ON CONVERSATION_DTO" +
                " (\"QUALIFIED\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONVERSATION_DTO_CONSISTENT ON CONVERSATION_DTO" +
                " (\"CONSISTENT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so this single statement also
        // removes the four indexes made in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_DTO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, ConversationDto entity) {
        // The statement is reused across rows, so clearing it makes every null value skipped below
        // go in as NULL rather than as the previous row's value.
        stmt.clearBindings();
 
        // Parameter 1 is the _id key column and takes getRevision(), the same getter that getKey
        // and hasKey read.
        Long id = entity.getRevision();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The local names follow the column each value is bound to, not the getter it comes from:
        // here REMOTE_ID takes getSubject(), and further on FOLDER_ID takes getDate() and RECEIVED
        // takes getTimestamp().
        String remoteId = entity.getSubject();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }
 
        Long latestId = entity.getLatestId();
        if (latestId != null) {
            stmt.bindLong(3, latestId);
        }
 
        String latestMailId = entity.getLatestMailId();
        if (latestMailId != null) {
            stmt.bindString(4, latestMailId);
        }
 
        // FOLDER_ID is indexed, so the value from getDate() is what folder-based lookups on this
        // column match against.
        Long folderId = entity.getDate();
        if (folderId != null) {
            stmt.bindLong(5, folderId);
        }
 
        // RECEIVED is indexed and filled from getTimestamp().
        Long received = entity.getTimestamp();
        if (received != null) {
            stmt.bindLong(6, received);
        }
 
        Boolean answered = entity.getStarred();
        if (answered != null) {
            // Booleans are bound as 1L or 0L. readEntity reads them back with getShort(...) != 0, so any
            // nonzero stored value reads as true.
            stmt.bindLong(7, answered ? 1L: 0L);
        }
 
        // Parameters 7 to 15 are the nine boolean columns ANSWERED to USER, filled in turn from
        // getStarred, getAnswered, getPinned, getHidden, getArchived, getFlagged, getForwarded,
        // getMuted and getDraft.
        Boolean deleted = entity.getAnswered();
        if (deleted != null) {
            stmt.bindLong(8, deleted ? 1L: 0L);
        }
 
        Boolean draft = entity.getPinned();
        if (draft != null) {
            stmt.bindLong(9, draft ? 1L: 0L);
        }
 
        Boolean flagged = entity.getHidden();
        if (flagged != null) {
            stmt.bindLong(10, flagged ? 1L: 0L);
        }
 
        Boolean forwarded = entity.getArchived();
        if (forwarded != null) {
            stmt.bindLong(11, forwarded ? 1L: 0L);
        }
 
        Boolean recent = entity.getFlagged();
        if (recent != null) {
            stmt.bindLong(12, recent ? 1L: 0L);
        }
 
        Boolean spam = entity.getForwarded();
        if (spam != null) {
            stmt.bindLong(13, spam ? 1L: 0L);
        }
 
        Boolean unread = entity.getMuted();
        if (unread != null) {
            stmt.bindLong(14, unread ? 1L: 0L);
        }
 
        Boolean user = entity.getDraft();
        if (user != null) {
            stmt.bindLong(15, user ? 1L: 0L);
        }
 
        Integer color = entity.getColor();
        if (color != null) {
            // Integer fields unbox and widen to long for binding. readEntity reads them back with getInt,
            // so a value outside int range would not come back as stored.
            stmt.bindLong(16, color);
        }
 
        // PARTICIPANT at 17 takes getOwner(), and PARTICIPANT_ID at 18 takes getSentTime().
        String participant = entity.getOwner();
        if (participant != null) {
            stmt.bindString(17, participant);
        }
 
        Long participantId = entity.getSentTime();
        if (participantId != null) {
            stmt.bindLong(18, participantId);
        }
 
        // SUBJECT at 19 takes getTitle(), and TEASER at 20 takes getSender().
        String subject = entity.getTitle();
        if (subject != null) {
            stmt.bindString(19, subject);
        }
 
        String teaser = entity.getSender();
        if (teaser != null) {
            stmt.bindString(20, teaser);
        }
 
        // ATTACHMENTS at 21 and PRIORITY at 22 take getLocked() and getFavorite(), stored as 1 or
        // 0.
        Boolean attachments = entity.getLocked();
        if (attachments != null) {
            stmt.bindLong(21, attachments ? 1L: 0L);
        }
 
        Boolean priority = entity.getFavorite();
        if (priority != null) {
            stmt.bindLong(22, priority ? 1L: 0L);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(23, count);
        }
 
        // COUNT_UNREAD at 24 takes getLimit(), and COUNT_FLAGGED at 25 takes getSize().
        Integer countUnread = entity.getLimit();
        if (countUnread != null) {
            stmt.bindLong(24, countUnread);
        }
 
        Integer countFlagged = entity.getSize();
        if (countFlagged != null) {
            stmt.bindLong(25, countFlagged);
        }
 
        // QUALIFIED at 26 and CONSISTENT at 27, both indexed, take getSeen() and getSeenValue();
        // COMPLETED at 28 takes getImportant().
        Boolean qualified = entity.getSeen();
        if (qualified != null) {
            stmt.bindLong(26, qualified ? 1L: 0L);
        }
 
        Boolean consistent = entity.getSeenValue();
        if (consistent != null) {
            stmt.bindLong(27, consistent ? 1L: 0L);
        }
 
        Boolean completed = entity.getImportant();
        if (completed != null) {
            stmt.bindLong(28, completed ? 1L: 0L);
        }
 
        // HASH at 29 is the last parameter, which matches the 29 columns, offsets 0 to 28, that
        // readEntity reads.
        Integer hash = entity.getHash();
        if (hash != null) {
            stmt.bindLong(29, hash);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this table's columns start; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConversationDto readEntity(Cursor cursor, int offset) {
        // Values go to the ConversationDto constructor by position, so its parameter order must
        // follow the column order 0 to 28. Boolean columns come back as true for any nonzero
        // stored value, and isNull keeps NULL columns null instead of 0 or false.
        ConversationDto entity = new ConversationDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // latestId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latestMailId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // folderId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // received
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // answered
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // deleted
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // draft
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // flagged
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // forwarded
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // recent
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // spam
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // unread
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // user
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // color
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // participant
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // participantId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // subject
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // teaser
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // attachments
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // priority
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // count
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // countUnread
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // countFlagged
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // qualified
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // consistent
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // completed
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) // hash
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConversationDto entity, long rowId) {
        // The rowid from the insert is stored through setId and also returned, and greenDAO uses
        // the returned value as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConversationDto entity) {
        // The key is whatever getRevision returns, and null for a null entity.
        if(entity != null) {
            return entity.getRevision();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run UPDATE statements for this entity type.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ConversationDto entity) {
        // Wraps the Android statement so that the DatabaseStatement overload does all the binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, ConversationDto entity, int offset) {
        // Reads the row into a new ConversationDto, then passes it with the caller's instance to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    public boolean hasKey(ConversationDto entity) {
        // An entity counts as having a key when getRevision is non-null; a null entity throws
        // NullPointerException.
        return entity.getRevision() != null;
    }

}
