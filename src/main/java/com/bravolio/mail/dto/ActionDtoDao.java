package com.bravolio.mail.dto;

import android.database.Cursor;

/**
 * DAO for table "ACTION_DTO".
*/
public class ActionDtoDao extends f.b.a.a_2<ActionDto, Long> {

    /**
     * Must match the table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "ACTION_DTO";

    /**
     * Properties of entity ActionDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. It must match the column order in createTable
         * and the cursor offsets in L, so a new column needs all three changed together.
         */
        public final static f.b.a.g_2 Id = new f.b.a.g_2(0, Long.class, "id", true, "_id");
        public final static f.b.a.g_2 Type = new f.b.a.g_2(1, String.class, "type", false, "TYPE");
        public final static f.b.a.g_2 Data1 = new f.b.a.g_2(2, String.class, "data1", false, "DATA1");
        public final static f.b.a.g_2 Data2 = new f.b.a.g_2(3, String.class, "data2", false, "DATA2");
        public final static f.b.a.g_2 Data3 = new f.b.a.g_2(4, String.class, "data3", false, "DATA3");
        public final static f.b.a.g_2 Data4 = new f.b.a.g_2(5, String.class, "data4", false, "DATA4");
        public final static f.b.a.g_2 Data5 = new f.b.a.g_2(6, String.class, "data5", false, "DATA5");
    }


    public ActionDtoDao(f.b.a.j.a_2 config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(f.b.a.h.b_2 db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted without an
        // id gets one assigned.
        db.b("CREATE TABLE " + constraint + "\"ACTION_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"DATA1\" TEXT," + // 2: data1
                "\"DATA2\" TEXT," + // 3: data2
                "\"DATA3\" TEXT," + // 4: data3
                "\"DATA4\" TEXT," + // 5: data4
                "\"DATA5\" TEXT);"); // 6: data5
    }

    /** Drops the underlying database table. */
    public static void dropTable(f.b.a.h.b_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_DTO\"";
        db.b(sql);
    }

    /** @inheritdoc */
    @Override
    protected void d(f.b.a.h.d_2 stmt, ActionDto entity) {
        stmt.d();
 
        // Bind positions are 1-based, one above the column index: id (column 0) goes to 1 and
        // data5 (column 6) to 7. A null field is not bound here.
        Long id = entity.getId();
        if (id != null) {
            stmt.c(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.b(2, type);
        }
 
        String data1 = entity.getData1();
        if (data1 != null) {
            stmt.b(3, data1);
        }
 
        String data2 = entity.getData2();
        if (data2 != null) {
            stmt.b(4, data2);
        }
 
        String data3 = entity.getData3();
        if (data3 != null) {
            stmt.b(5, data3);
        }
 
        String data4 = entity.getData4();
        if (data4 != null) {
            stmt.b(6, data4);
        }
 
        String data5 = entity.getData5();
        if (data5 != null) {
            stmt.b(7, data5);
        }
    }

    @Override
    public Long M(Cursor cursor, int offset) {
        // The key always sits in the row's first column, offset + 0. A NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActionDto L(Cursor cursor, int offset) {
        // offset is the cursor column where this row starts, so the reader also works when the row
        // does not begin at column 0. Each NULL column becomes a null field.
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
    protected Long Q(ActionDto entity, long rowId) {
        // Copies the row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long p(ActionDto entity) {
        // A null entity yields a null key instead of an exception.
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
