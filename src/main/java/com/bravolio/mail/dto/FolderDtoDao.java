/*
 * Maps FolderDto objects to rows of FOLDER_DTO and back. The Properties ordinals, the column order
 * in createTable, the bind indexes in bindValues and the cursor offsets in readEntity must line
 * up: ordinal n is bind index n + 1 and cursor column offset + n. A null field is stored as SQL
 * NULL and read back as null, and the Boolean is stored as 0 or 1. The id is the row key, and
 * updateKeyAfterInsert fills it in after an insert.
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
 * DAO for table "FOLDER_DTO".
 */
public class FolderDtoDao extends AbstractDao<FolderDto, Long> {

    public static final String TABLENAME = "FOLDER_DTO";

    /**
     * Properties of entity FolderDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set makes id the primary key. Its column name _id matches
         * the INTEGER PRIMARY KEY column in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property AccountId = new Property(2, Long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property ParentId = new Property(3, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property FolderType = new Property(5, String.class, "folderType", false, "FOLDER_TYPE");
        /**
         * qualified is a Boolean property with an INTEGER column. bindValues writes 1 or 0, and
         * readEntity turns any non-zero value back into true.
         */
        public final static Property Qualified = new Property(6, Boolean.class, "qualified", false, "QUALIFIED");
        public final static Property Refreshed = new Property(7, Long.class, "refreshed", false, "REFRESHED");
        public final static Property Unread = new Property(8, Long.class, "unread", false, "UNREAD");
        public final static Property Total = new Property(9, Long.class, "total", false, "TOTAL");
        public final static Property Next = new Property(10, String.class, "next", false, "NEXT");
        public final static Property Validity = new Property(11, String.class, "validity", false, "VALIDITY");
        public final static Property Etag = new Property(12, String.class, "etag", false, "ETAG");
    }

    public FolderDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid. A row inserted
        // without an id gets the next rowid, which updateKeyAfterInsert copies back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REMOTE_ID\" TEXT," + // 1: remoteId
                "\"ACCOUNT_ID\" INTEGER," + // 2: accountId
                "\"PARENT_ID\" INTEGER," + // 3: parentId
                "\"NAME\" TEXT," + // 4: name
                "\"FOLDER_TYPE\" TEXT," + // 5: folderType
                "\"QUALIFIED\" INTEGER," + // 6: qualified
                "\"REFRESHED\" INTEGER," + // 7: refreshed
                "\"UNREAD\" INTEGER," + // 8: unread
                "\"TOTAL\" INTEGER," + // 9: total
                "\"NEXT\" TEXT," + // 10: next
                "\"VALIDITY\" TEXT," + // 11: validity
                "\"ETAG\" TEXT);"); // 12: etag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderDto entity) {
        // The statement may be reused for many entities, so old bindings are cleared first. A
        // parameter then left unbound goes in as SQL NULL, which is how each null field below is
        // stored.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert lets SQLite choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(2, remoteId);
        }

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(3, accountId);
        }

        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String folderType = entity.getFolderType();
        if (folderType != null) {
            stmt.bindString(6, folderType);
        }

        Boolean qualified = entity.getQualified();
        if (qualified != null) {
            // Example: true binds 1, false binds 0, and null binds nothing and stays NULL, so the
            // three states stay distinct.
            stmt.bindLong(7, qualified ? 1L : 0L);
        }

        Long refreshed = entity.getRefreshed();
        if (refreshed != null) {
            stmt.bindLong(8, refreshed);
        }

        Long unread = entity.getUnread();
        if (unread != null) {
            stmt.bindLong(9, unread);
        }

        Long total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(10, total);
        }

        String next = entity.getNext();
        if (next != null) {
            stmt.bindString(11, next);
        }

        String validity = entity.getValidity();
        if (validity != null) {
            stmt.bindString(12, validity);
        }

        String etag = entity.getEtag();
        if (etag != null) {
            stmt.bindString(13, etag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderDto entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. It is 0 for a plain table
        // query and larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FolderDto readEntity(Cursor cursor, int offset) {
        // Reads the columns in Properties order starting at offset. With offset 5, for example,
        // qualified comes from cursor column 11 and etag from 17. Each isNull check keeps SQL NULL
        // as a null field rather than 0 or an empty string.
        FolderDto entity = new FolderDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remoteId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // accountId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // folderType
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // qualified
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // refreshed
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // unread
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // total
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // next
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // validity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // etag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FolderDto entity, int offset) {
        // Refreshes an entity the caller already holds. A fresh FolderDto is read, and
        // EntityFields.copy writes every non-static field of it and its superclasses into the held
        // one, so fields without a column are overwritten as well.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(FolderDto entity, long rowId) {
        // rowId is the new row's SQLite rowid, which equals _id through the INTEGER PRIMARY KEY
        // alias.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FolderDto entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FolderDto entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. A null id means the
        // entity carries no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
