/*
 * Maps AliasDto objects to the ALIAS_DTO table through greenDAO, with three columns: an integer
 * _id key, a text address and an integer account id. bindValues writes the fields by parameter
 * position, 1 to 3, and readEntity reads them back by cursor offset, 0 to 2. After an insert, the
 * rowid SQLite assigns is stored back in the entity through setId.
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
 * DAO for table "ALIAS_DTO".
*/
public class AliasDtoDao extends AbstractDao<AliasDto, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally, so the three must change
     * together.
     */
    public static final String TABLENAME = "ALIAS_DTO";

    /**
     * Properties of entity AliasDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must stay in step with the column order in createTable and the offsets read in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The address is nullable TEXT, and accountId is a nullable INTEGER read back with
         * getLong.
         */
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property AccountId = new Property(2, Long.class, "accountId", false, "ACCOUNT_ID");
    }


    public AliasDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, an alias of the SQLite rowid, so inserting a null id lets
        // SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ALIAS_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"ACCOUNT_ID\" INTEGER);"); // 2: accountId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALIAS_DTO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, AliasDto entity) {
        // The statement is reused across rows, so clearing it ensures that every null field
        // skipped below is written as NULL and not as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            // Parameter 3 is ACCOUNT_ID, one above its Properties ordinal 2.
            stmt.bindLong(3, accountId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL, and otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AliasDto readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL column null; without it, getLong would return 0 for id or
        // accountId.
        AliasDto entity = new AliasDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // accountId
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AliasDto entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id and is also returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AliasDto entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AliasDto entity) {
        // Adapts the Android statement so that the DatabaseStatement overload does all the
        // binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public void readEntity(Cursor cursor, AliasDto entity, int offset) {
        // Reads the row into a new AliasDto, then hands it with the caller's instance to
        // EntityFields.copy.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    public boolean hasKey(AliasDto entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

}
