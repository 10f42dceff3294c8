/*
 * Creates and drops the TEST_ENTITY table and converts between TestEntity objects and rows for
 * greenDAO's AbstractDao. bindValues fills statement slots 1 to 4 from the entity, readEntity
 * builds an entity from four consecutive cursor columns, and updateKeyAfterInsert writes the
 * generated row id back. Every entity this DAO attaches is also handed the session kept from the
 * constructor. The Properties ordinals, the cursor offsets and the column order in createTable all
 * follow the same order, 0 to 3.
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
 * DAO that maps TestEntity rows in the TEST_ENTITY table, keyed by the Long row id stored
 * in "_id".
 */
public class TestEntityDao extends AbstractDao<TestEntity, Long> {

    public static final String TABLENAME = "TEST_ENTITY";
    /**
     * Kept so attachEntity can pass it to each attached entity.
     */
    private MailDaoSession daoSession;

    public TestEntityDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);

        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TEST_ENTITY"
        // (...), which does nothing when the table exists. With false, SQLite raises an error in
        // that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DATE\" INTEGER," + // 2: date
                "\"TO_ONE_ID\" INTEGER);"); // 3: toOneId
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(TestEntity entity) {
        super.attachEntity(entity);
        // Runs after the base attach, giving the entity this DAO's session through release.
        entity.release(daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, TestEntity entity) {
        // Cleared first because null fields are skipped below. Without this, a value bound for a
        // previous entity would stay in that slot, whereas a cleared slot is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite assign the INTEGER PRIMARY KEY
            // itself.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // The entity's parent id goes to slot 3 and its owner id to slot 4, so the constructor in
        // readEntity must take its third and fourth values in the same order.
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }
    }

    @Override
    public Long getKey(TestEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public TestEntity readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset, so offset 5 reads columns 5 to 8. isNull is
        // checked first so that a SQL NULL becomes a Java null.
        TestEntity entity = new TestEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
        return entity;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Long updateKeyAfterInsert(TestEntity entity, long rowId) {
        // Stores the row id SQLite generated, so hasKey becomes true and later updates and deletes
        // find this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Properties of entity TestEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Date = new Property(2, Long.class, "date", false, "DATE");
        public final static Property ToOneId = new Property(3, Long.class, "toOneId", false, "TO_ONE_ID");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TestEntity entity) {
        // Wraps the raw Android statement so that both bind paths share one implementation.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, TestEntity entity, int offset) {
        // Refreshes an existing entity by reading a new one from the row and passing it, along
        // with the target, to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    public boolean hasKey(TestEntity entity) {
        return entity.getId() != null;
    }

}
