/*
 * Stores MailDescriptorDto objects in the MAIL_DESCRIPTOR_DTO table through greenDAO's
 * AbstractDao, which calls these methods on insert, update and load. The ten Property ordinals fix
 * the column order that createTable declares, bindValues binds and readEntity reads, so a new
 * column must be added to all three at the same position. bindValues takes unread from the getter
 * MailDescriptorDto inherits, and readEntity passes it as the last constructor argument. After an
 * insert, updateKeyAfterInsert gives the entity its SQLite row id, which getKey and hasKey then
 * read.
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
 * DAO for table "MAIL_DESCRIPTOR_DTO".
 */
public class MailDescriptorDtoDao extends AbstractDao<MailDescriptorDto, Long> {

    public static final String TABLENAME = "MAIL_DESCRIPTOR_DTO";

    /**
     * Properties of entity MailDescriptorDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property takes ordinal, type, field name, primary-key flag and column name; ordinal 0 is
         * the "_id" key, and every ordinal is the column's position counted from the cursor
         * offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MailId = new Property(1, Long.class, "mailId", false, "MAIL_ID");
        public final static Property RemoteMailId = new Property(2, String.class, "remoteMailId", false, "REMOTE_MAIL_ID");
        public final static Property Folder = new Property(3, String.class, "folder", false, "FOLDER");
        public final static Property Subject = new Property(4, String.class, "subject", false, "SUBJECT");
        public final static Property Teaser = new Property(5, String.class, "teaser", false, "TEASER");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Received = new Property(8, Long.class, "received", false, "RECEIVED");
        /**
         * unread is not a field of MailDescriptorDto; this DAO reaches it only through getUnread
         * and the constructor's last argument.
         */
        public final static Property Unread = new Property(9, Integer.class, "unread", false, "UNREAD");
    }

    public MailDescriptorDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with no id bound
        // gets the next row id; RECEIVED and UNREAD hold a Long and an Integer as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_DESCRIPTOR_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAIL_ID\" INTEGER," + // 1: mailId
                "\"REMOTE_MAIL_ID\" TEXT," + // 2: remoteMailId
                "\"FOLDER\" TEXT," + // 3: folder
                "\"SUBJECT\" TEXT," + // 4: subject
                "\"TEASER\" TEXT," + // 5: teaser
                "\"DISPLAY_NAME\" TEXT," + // 6: displayName
                "\"EMAIL\" TEXT," + // 7: email
                "\"RECEIVED\" INTEGER," + // 8: received
                "\"UNREAD\" INTEGER);"); // 9: unread
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_DESCRIPTOR_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailDescriptorDto entity) {
        // Clearing drops the previous entity's values from a reused statement, so each null field
        // below is stored as SQL NULL. Parameters count from 1, one above the Property ordinal:
        // remoteMailId, ordinal 2, is parameter 3.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long mailId = entity.getMailId();
        if (mailId != null) {
            stmt.bindLong(2, mailId);
        }

        String remoteMailId = entity.getRemoteMailId();
        if (remoteMailId != null) {
            stmt.bindString(3, remoteMailId);
        }

        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(4, folder);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }

        String teaser = entity.getTeaser();
        if (teaser != null) {
            stmt.bindString(6, teaser);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(7, displayName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(9, received);
        }

        Integer unread = entity.getUnread();
        if (unread != null) {
            // The Integer is unboxed and widened to long; a null unread leaves the column NULL
            // rather than 0.
            stmt.bindLong(10, unread);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailDescriptorDto entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; offset lets the entity's columns start
        // later in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MailDescriptorDto readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's table order; each NULL column becomes null rather
        // than going through getLong, getString or getInt. Example: a row whose UNREAD is NULL
        // gives a descriptor built with a null unread.
        MailDescriptorDto entity = new MailDescriptorDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mailId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteMailId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // folder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subject
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // teaser
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // received
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // unread
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MailDescriptorDto entity, int offset) {
        // Builds a new descriptor from the row and passes it with the given one to
        // EntityFields.copy, so both readEntity methods read the columns the same way.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MailDescriptorDto entity, long rowId) {
        // rowId is the "_id" SQLite assigned; storing it makes hasKey true and lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MailDescriptorDto entity) {
        if (entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailDescriptorDto entity) {
        // Dereferences entity directly, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
