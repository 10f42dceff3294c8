/*
 * Maps MailBodyDto objects to rows of MAIL_BODY_DTO, keyed by _id: teaser, body and content types,
 * a real-attachment flag, priority and message id. bindValues writes field n at parameter n + 1
 * and readEntity reads it at cursor column offset + n. Those two methods, createTable and
 * Properties must therefore keep one column order. Null fields round-trip as SQL NULL.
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
 * DAO for table "MAIL_BODY_DTO".
 * The body text itself is kept in MAIL_BODY_FTS (MailBodyFtsDao), not here.
 */
public class MailBodyDtoDao extends AbstractDao<MailBodyDto, Long> {

    public static final String TABLENAME = "MAIL_BODY_DTO";

    /**
     * Properties of entity MailBodyDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Teaser = new Property(1, String.class, "teaser", false, "TEASER");
        public final static Property BodyType = new Property(2, String.class, "bodyType", false, "BODY_TYPE");
        public final static Property ContentType = new Property(3, String.class, "contentType", false, "CONTENT_TYPE");
        /**
         * realAttachment is a Boolean property with an INTEGER column, stored as 1 or 0, or as
         * NULL when unset.
         */
        public final static Property RealAttachment = new Property(4, Boolean.class, "realAttachment", false, "REAL_ATTACHMENT");
        public final static Property Priority = new Property(5, String.class, "priority", false, "PRIORITY");
        public final static Property MessageId = new Property(6, String.class, "messageId", false, "MESSAGE_ID");
    }

    public MailBodyDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No index is created, unlike MAIL_ATTACHMENT_DTO; only _id is keyed.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_BODY_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEASER\" TEXT," + // 1: teaser
                "\"BODY_TYPE\" TEXT," + // 2: bodyType
                "\"CONTENT_TYPE\" TEXT," + // 3: contentType
                "\"REAL_ATTACHMENT\" INTEGER," + // 4: realAttachment
                "\"PRIORITY\" TEXT," + // 5: priority
                "\"MESSAGE_ID\" TEXT);"); // 6: messageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes a missing table a no-op; false makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_BODY_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailBodyDto entity) {
        // Clearing first keeps a value from the entity bound before from leaking into a field that
        // is null now.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String teaser = entity.getTeaser();
        if (teaser != null) {
            stmt.bindString(2, teaser);
        }

        String bodyType = entity.getBodyType();
        if (bodyType != null) {
            stmt.bindString(3, bodyType);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }

        Boolean realAttachment = entity.getRealAttachment();
        if (realAttachment != null) {
            // Example: true binds 1 and false binds 0. A null flag binds nothing, so the column
            // stays NULL and reads back as null, not false.
            stmt.bindLong(5, realAttachment ? 1L : 0L);
        }

        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(6, priority);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(7, messageId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailBodyDto entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key alone from the column at offset, or null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MailBodyDto readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order from offset. For example, with offset 2 the
        // realAttachment flag comes from column 6, and any non-zero value there becomes true.
        MailBodyDto entity = new MailBodyDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teaser
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bodyType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // realAttachment
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // priority
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // messageId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MailBodyDto entity, int offset) {
        // Refreshes a held entity by reading a new one and reflectively copying all its non-static
        // fields, including inherited ones, into the held entity.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MailBodyDto entity, long rowId) {
        // SQLite's rowid for the new row equals _id, so the entity now carries its database key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MailBodyDto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailBodyDto entity) {
        // Requires a non-null entity; the result is false only when id is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO assign keys and refresh entities in place through the methods above.
        return true;
    }

}
