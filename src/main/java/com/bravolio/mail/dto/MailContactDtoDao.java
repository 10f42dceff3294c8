/*
 * Maps MailContactDto entities to rows of the MAIL_CONTACT_DTO table for greenDAO, whose
 * AbstractDao calls these methods on insert, update and load. createTable and dropTable manage the
 * schema, bindValues writes an entity's four fields into a statement, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. After an insert, updateKeyAfterInsert
 * stores the SQLite row id in the entity, so later getKey and hasKey calls see it. The Properties
 * ordinals fix the column order, and createTable, bindValues and readEntity must all follow it.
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
 * DAO for table "MAIL_CONTACT_DTO".
 */
public class MailContactDtoDao extends AbstractDao<MailContactDto, Long> {

    public static final String TABLENAME = "MAIL_CONTACT_DTO";

    /**
     * Properties of entity MailContactDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property takes the ordinal, type, field name, primary-key flag and column name; the
         * ordinal is the column's position counted from the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Uri = new Property(3, String.class, "uri", false, "URI");
    }

    public MailContactDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" declared INTEGER PRIMARY KEY is an alias of SQLite's rowid, so a row inserted with
        // no id bound gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_CONTACT_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"URI\" TEXT);"); // 3: uri
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_CONTACT_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailContactDto entity) {
        // Clearing first means each null field below ends up as SQL NULL; a reused statement would
        // otherwise keep the value bound for the previous entity. Parameters count from 1, one
        // above the Property ordinal, so name (ordinal 1) is parameter 2.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailContactDto entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL _id yields null instead
        // of going through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MailContactDto readEntity(Cursor cursor, int offset) {
        MailContactDto entity = new MailContactDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // uri
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MailContactDto entity, int offset) {
        // Fills an existing entity by building a fresh one from the same columns and handing both
        // to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MailContactDto entity, long rowId) {
        // rowId is the value SQLite gave "_id" (see createTable), written back so the caller's
        // object now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MailContactDto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailContactDto entity) {
        // Unlike getKey, this reads entity without a null check, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
