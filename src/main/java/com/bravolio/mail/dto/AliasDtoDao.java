package com.bravolio.mail.dto;

import android.database.Cursor;

/**
 * DAO for table "ALIAS_DTO".
*/
public class AliasDtoDao extends f.b.a.a_2<AliasDto, Long> {

    public static final String TABLENAME = "ALIAS_DTO";

    /**
     * Properties of entity AliasDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must stay in step with the column order in createTable and the offsets read in
         * L.
         */
        public final static f.b.a.g_2 Id = new f.b.a.g_2(0, Long.class, "id", true, "_id");
        public final static f.b.a.g_2 Address = new f.b.a.g_2(1, String.class, "address", false, "ADDRESS");
        public final static f.b.a.g_2 AccountId = new f.b.a.g_2(2, Long.class, "accountId", false, "ACCOUNT_ID");
    }


    public AliasDtoDao(f.b.a.j.a_2 config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(f.b.a.h.b_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT_ID is a plain INTEGER with no foreign key, so this table does not check that the
        // account row exists.
        db.b("CREATE TABLE " + constraint + "\"ALIAS_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"ACCOUNT_ID\" INTEGER);"); // 2: accountId
    }

    /** Drops the underlying database table. */
    public static void dropTable(f.b.a.h.b_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALIAS_DTO\"";
        db.b(sql);
    }

    /** @inheritdoc */
    @Override
    protected void d(f.b.a.h.d_2 stmt, AliasDto entity) {
        stmt.d();
 
        // Bind positions are the column index plus one: id at 1, address at 2, accountId at 3.
        // Null fields are not bound here.
        Long id = entity.getId();
        if (id != null) {
            stmt.c(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.b(2, address);
        }
 
        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.c(3, accountId);
        }
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        // The key is read from offset + 0, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AliasDto L(Cursor cursor, int offset) {
        // Reads three columns starting at offset. A NULL accountId becomes null, not 0.
        AliasDto entity = new AliasDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // accountId
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected Long Q(AliasDto entity, long rowId) {
        // Copies the row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long p(AliasDto entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean z() {
        return true;
    }
    
}
