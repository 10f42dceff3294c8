/*
 * Creates and drops the TEST_TO_MANY_RELATION_ENTITY table and maps MailFolderRefDto objects to
 * its rows for greenDAO's AbstractDao, keyed by the Long in "_id". bindValues fills statement
 * slots 1 to 3 from id, name and parent id. readEntity rebuilds an object from three consecutive
 * cursor columns, and updateKeyAfterInsert stores the generated row id. Column order, Properties
 * ordinals and cursor offsets all run 0 to 2.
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

public class TestToManyRelationEntityDao extends AbstractDao<MailFolderRefDto, Long> {

    public static final String TABLENAME = "TEST_TO_MANY_RELATION_ENTITY";

    public TestToManyRelationEntityDao(DaoConfig config, MailDaoSession daoSession) {
        // Unlike TestEntityDao, this DAO keeps no session reference and does not override
        // attachEntity.
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists adds IF NOT EXISTS, so repeated calls succeed once the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_TO_MANY_RELATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TEST_ID\" INTEGER);"); // 2: testId
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_TO_MANY_RELATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MailFolderRefDto entity) {
        // Clearing first makes every slot skipped below for a null value bind as NULL instead of
        // keeping a value from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // The parent id fills slot 3, the TEST_ID column, which Properties names TestId at ordinal
        // 2.
        Long testId = entity.getParentId();
        if (testId != null) {
            stmt.bindLong(3, testId);
        }
    }

    @Override
    public Long getKey(MailFolderRefDto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public MailFolderRefDto readEntity(Cursor cursor, int offset) {
        // Reads three columns starting at offset, for example columns 4 to 6 when offset is 4.
        // Each column maps to null when it is SQL NULL.
        MailFolderRefDto entity = new MailFolderRefDto(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(MailFolderRefDto entity, long rowId) {
        // Writes the generated row id back so that hasKey returns true after insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Properties of entity MailFolderRefDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TestId = new Property(2, Long.class, "testId", false, "TEST_ID");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MailFolderRefDto entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, MailFolderRefDto entity, int offset) {
        // Refreshes the given object by reading a fresh one and passing both to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    public boolean hasKey(MailFolderRefDto entity) {
        // Only a non-null id counts as having a key. An id of 0 still counts.
        return entity.getId() != null;
    }

}
