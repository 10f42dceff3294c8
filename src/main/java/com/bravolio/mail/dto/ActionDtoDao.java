/*
 * Maps ActionDto objects to rows of the ACTION_DTO table through greenDAO: an integer _id key plus
 * six nullable text columns. The column order is fixed in three places that must agree: the
 * Properties ordinals, the CREATE TABLE statement and the cursor offsets in readEntity. bindValues
 * uses the same order shifted up by one, because statement parameters start at 1. After an insert,
 * the row id SQLite returns is written back into the entity, so later calls can reach the row by
 * its key.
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
 * DAO for table "ACTION_DTO".
*/
public class ActionDtoDao extends AbstractDao<ActionDto, Long> {

    /**
     * Table name for this DAO; the SQL in createTable and dropTable spells ACTION_DTO out
     * literally instead of using this constant, so renaming the table means changing those strings
     * as well.
     */
    public static final String TABLENAME = "ACTION_DTO";

    /**
     * Properties of entity ActionDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. It must match the column order in createTable
         * and the cursor offsets in readEntity, so a new column needs all three changed together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Columns 1 to 6 are all nullable TEXT, so a null field is stored as SQL NULL and read
         * back as null.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Data1 = new Property(2, String.class, "data1", false, "DATA1");
        public final static Property Data2 = new Property(3, String.class, "data2", false, "DATA2");
        public final static Property Data3 = new Property(4, String.class, "data3", false, "DATA3");
        public final static Property Data4 = new Property(5, String.class, "data4", false, "DATA4");
        public final static Property Data5 = new Property(6, String.class, "data5", false, "DATA5");
    }


    /**
     * Both the table metadata in config and the owning session go straight to AbstractDao.
     */
    public ActionDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of the SQLite rowid, so a row
        // inserted with a NULL id gets the next rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"DATA1\" TEXT," + // 2: data1
                "\"DATA2\" TEXT," + // 3: data2
                "\"DATA3\" TEXT," + // 4: data3
                "\"DATA4\" TEXT," + // 5: data4
                "\"DATA5\" TEXT);"); // 6: data5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop raises an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_DTO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, ActionDto entity) {
        // Clearing comes first because greenDAO reuses a prepared statement across rows: every
        // null field below is skipped, and without the clear its parameter would keep the previous
        // row's value instead of reverting to NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert SQLite assigns the key.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String data1 = entity.getData1();
        if (data1 != null) {
            stmt.bindString(3, data1);
        }
 
        String data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindString(4, data2);
        }
 
        String data3 = entity.getData3();
        if (data3 != null) {
            stmt.bindString(5, data3);
        }
 
        String data4 = entity.getData4();
        if (data4 != null) {
            stmt.bindString(6, data4);
        }
 
        String data5 = entity.getData5();
        if (data5 != null) {
            stmt.bindString(7, data5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column; it is 0 for a plain query on
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActionDto readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so that a NULL column becomes a null field; for the
        // id this gives null rather than the 0 a bare getLong would return.
        ActionDto entity = new ActionDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // data5
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActionDto entity, long rowId) {
        // Receives the rowid SQLite assigned on insert and stores it through setId, so hasKey is
        // true for the entity from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActionDto entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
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
    protected void bindValues(SQLiteStatement stmt, ActionDto entity) {
        // Wraps the Android statement so that both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, ActionDto entity, int offset) {
        // Builds a new entity from the row with the two-argument readEntity, then passes it
        // together with the caller's instance to EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    public boolean hasKey(ActionDto entity) {
        // Unlike getKey, this does not guard against null, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

}
