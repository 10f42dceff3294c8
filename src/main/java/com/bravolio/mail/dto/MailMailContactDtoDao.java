/*
 * Maps MailMailContactDto objects to and from a four-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes the entity's fields
 * into statement slots 1 to 4, and readEntity reads cursor columns offset+0 to offset+3 in the
 * same order. The _id column is the key, and it is filled in from the row id after an insert.
 * Column positions must stay aligned across Properties, createTable, bindValues and readEntity, or
 * values land in the wrong fields.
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
 * DAO for table "MAIL_MAIL_CONTACT_DTO".
 * Links a mail to a contact; type 1 to 4 is from, to, cc and bcc.
 */
public class MailMailContactDtoDao extends AbstractDao<MailMailContactDto, Long> {

    public static final String TABLENAME = "MAIL_MAIL_CONTACT_DTO";

    /**
     * Properties of entity MailMailContactDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0 to 3) is the cursor offset used in readEntity, and the ordinal plus one
         * is the bind slot used in bindValues; the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MailId = new Property(1, Long.class, "mailId", false, "MAIL_ID");
        public final static Property MailContactId = new Property(2, Long.class, "mailContactId", false, "MAIL_CONTACT_ID");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
    }

    public MailMailContactDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index statements, so a repeated call with
        // ifNotExists set does not fail on existing objects.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_MAIL_CONTACT_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAIL_ID\" INTEGER," + // 1: mailId
                "\"MAIL_CONTACT_ID\" INTEGER," + // 2: mailContactId
                "\"TYPE\" INTEGER);"); // 3: type
        // Separate indexes on MAIL_ID and MAIL_CONTACT_ID let lookups filter by either end of the
        // link.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MAIL_CONTACT_DTO_MAIL_ID ON \"MAIL_MAIL_CONTACT_DTO\"" +
                " (\"MAIL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_MAIL_CONTACT_DTO_MAIL_CONTACT_ID ON \"MAIL_MAIL_CONTACT_DTO\"" +
                " (\"MAIL_CONTACT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_MAIL_CONTACT_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailMailContactDto entity) {
        // A statement reused for another entity would otherwise keep an earlier value in any slot
        // skipped below because its field is null; after clearing, skipped slots bind as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then assigns a new rowid to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long mailId = entity.getMailId();
        if (mailId != null) {
            stmt.bindLong(2, mailId);
        }

        Long mailContactId = entity.getMailContactId();
        if (mailContactId != null) {
            stmt.bindLong(3, mailContactId);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(4, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailMailContactDto entity) {
        // Wraps the Android statement so that the same binding logic serves both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MailMailContactDto readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null, because getLong and getInt return 0 for a
        // NULL column.
        MailMailContactDto entity = new MailMailContactDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mailId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // mailContactId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MailMailContactDto entity, int offset) {
        // Builds a fresh entity from the row and hands it, together with the target, to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MailMailContactDto entity, long rowId) {
        // _id aliases SQLite's rowid, so the returned rowId is the new key; the entity's id is set
        // in place.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MailMailContactDto entity) {
        // A null entity yields a null key rather than an exception; hasKey has no such check.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailMailContactDto entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
