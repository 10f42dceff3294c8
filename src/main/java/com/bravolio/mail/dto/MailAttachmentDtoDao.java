/*
 * Maps MailAttachmentDto objects to rows of MAIL_ATTACHMENT_DTO and back, and creates an index on
 * MAIL_ID for queries that filter on that column. Properties ordinals, createTable, bindValues
 * (index ordinal + 1) and readEntity (cursor offset + ordinal) share one column order. A new
 * column therefore goes in the same place in all four, and DaoMaster's SCHEMA_VERSION must be
 * raised. Null fields are stored as SQL NULL and come back as null; _id is the key and is set
 * after insert.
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
 * DAO for table "MAIL_ATTACHMENT_DTO".
 */
public class MailAttachmentDtoDao extends AbstractDao<MailAttachmentDto, Long> {

    public static final String TABLENAME = "MAIL_ATTACHMENT_DTO";

    /**
     * Properties of entity MailAttachmentDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MailId and OriginMailId are plain INTEGER columns. createTable declares no foreign key,
         * so the table does not check that the referenced rows exist.
         */
        public final static Property MailId = new Property(1, Long.class, "mailId", false, "MAIL_ID");
        public final static Property RemoteId = new Property(2, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property Disposition = new Property(3, String.class, "disposition", false, "DISPOSITION");
        public final static Property ContentType = new Property(4, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Size = new Property(5, Long.class, "size", false, "SIZE");
        public final static Property Filename = new Property(6, String.class, "filename", false, "FILENAME");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property CacheId = new Property(8, String.class, "cacheId", false, "CACHE_ID");
        public final static Property OriginMailId = new Property(9, Long.class, "originMailId", false, "ORIGIN_MAIL_ID");
        public final static Property DownloadUrl = new Property(10, String.class, "downloadUrl", false, "DOWNLOAD_URL");
    }

    public MailAttachmentDtoDao(DaoConfig config, MailDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_ATTACHMENT_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAIL_ID\" INTEGER," + // 1: mailId
                "\"REMOTE_ID\" TEXT," + // 2: remoteId
                "\"DISPOSITION\" TEXT," + // 3: disposition
                "\"CONTENT_TYPE\" TEXT," + // 4: contentType
                "\"SIZE\" INTEGER," + // 5: size
                "\"FILENAME\" TEXT," + // 6: filename
                "\"PATH\" TEXT," + // 7: path
                "\"CACHE_ID\" TEXT," + // 8: cacheId
                "\"ORIGIN_MAIL_ID\" INTEGER," + // 9: originMailId
                "\"DOWNLOAD_URL\" TEXT);"); // 10: downloadUrl
        // The index takes the same constraint prefix, so ifNotExists true leaves an existing index
        // alone. With false, creating it on a database that already has it fails, just as the
        // table does.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MAIL_ATTACHMENT_DTO_MAIL_ID ON \"MAIL_ATTACHMENT_DTO\"" +
                " (\"MAIL_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named. SQLite removes IDX_MAIL_ATTACHMENT_DTO_MAIL_ID along with its
        // table, so a later createTable can recreate both.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_ATTACHMENT_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailAttachmentDto entity) {
        // Clears values left from the previous entity bound on this statement. Parameters not
        // bound below then insert as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Example: an attachment with no mailId leaves parameter 2 NULL, and readEntity later
        // returns mailId as null rather than 0.
        Long mailId = entity.getMailId();
        if (mailId != null) {
            stmt.bindLong(2, mailId);
        }

        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(3, remoteId);
        }

        String disposition = entity.getDisposition();
        if (disposition != null) {
            stmt.bindString(4, disposition);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(5, contentType);
        }

        // size goes into a 64-bit INTEGER column and readEntity reads it with getLong, so values
        // beyond int range are kept intact.
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }

        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(7, filename);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }

        String cacheId = entity.getCacheId();
        if (cacheId != null) {
            stmt.bindString(9, cacheId);
        }

        Long originMailId = entity.getOriginMailId();
        if (originMailId != null) {
            stmt.bindLong(10, originMailId);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(11, downloadUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailAttachmentDto entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MailAttachmentDto readEntity(Cursor cursor, int offset) {
        // With offset 0, mailId is cursor column 1 and downloadUrl column 10. If a join puts four
        // other columns first, offset is 4 and downloadUrl comes from column 14.
        MailAttachmentDto entity = new MailAttachmentDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mailId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // disposition
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filename
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cacheId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // originMailId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // downloadUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MailAttachmentDto entity, int offset) {
        // Reads a fresh attachment from the row, then copies every non-static field, superclass
        // fields included, into the entity the caller holds.
        EntityFields.copy(readEntity(cursor, offset), entity);
    }

    @Override
    protected final Long updateKeyAfterInsert(MailAttachmentDto entity, long rowId) {
        // Stores the rowid SQLite assigned as the entity's id, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MailAttachmentDto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailAttachmentDto entity) {
        // entity must not be null here, unlike in getKey. A null id means no key has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the inserted key back into entities and refresh them
        // in place through the methods above.
        return true;
    }

}
