/*
 * Creates and drops the TEST_TO_ONE_RELATION_ENTITY table and maps MailOwnerDto objects, which
 * hold only an id and a name, to its rows for greenDAO's AbstractDao. bindValues fills statement
 * slots 1 and 2, readEntity reads two consecutive cursor columns, and updateKeyAfterInsert copies
 * the generated row id back into the object.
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

public class TestToOneRelationEntityDao extends AbstractDao<MailOwnerDto, Long> {

    public static final String TABLENAME = "TEST_TO_ONE_RELATION_ENTITY";

    public TestToOneRelationEntityDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Two columns only. Their order must match the Properties ordinals and the readEntity
        // offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_TO_ONE_RELATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_TO_ONE_RELATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MailOwnerDto entity) {
        // Clearing first makes a null id or name bind as NULL rather than keeping a value left
        // from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY, which
        // updateKeyAfterInsert then stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long getKey(MailOwnerDto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public MailOwnerDto readEntity(Cursor cursor, int offset) {
        // Reads columns offset and offset + 1, so offset 2 reads columns 2 and 3, turning SQL NULL
        // into Java null.
        MailOwnerDto entity = new MailOwnerDto(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(MailOwnerDto entity, long rowId) {
        // Without this write-back, the object would keep a null id after insert, and hasKey would
        // stay false.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Properties of entity MailOwnerDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MailOwnerDto entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, MailOwnerDto entity, int offset) {
        // Refreshes the given object by passing it, with a newly read one, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    public boolean hasKey(MailOwnerDto entity) {
        // The key is the id alone, so an object with a null id is treated as not yet stored.
        return entity.getId() != null;
    }

}
