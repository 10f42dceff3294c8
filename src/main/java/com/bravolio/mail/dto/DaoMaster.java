/*
 * Builds the mail database schema and the sessions that use it. The constructor registers the
 * fourteen table DAOs at SCHEMA_VERSION, and newSession passes their collected configurations to a
 * MailDaoSession. createAllTables and dropAllTables run each DAO's static DDL helper over the same
 * fourteen tables, and the nested open helpers call them from Android's open callbacks. The usual
 * path is an open helper, then getWritableDb, then a DaoMaster over that database, then one or
 * more sessions.
 */
package com.bravolio.mail.dto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 38): knows all DAOs of the mail database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this as the database version. When the version stored in an existing
     * file differs, Android calls onUpgrade, so a change to any DAO's columns needs this number
     * raised too.
     */
    public static final int SCHEMA_VERSION = 38;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, each CREATE gets IF NOT EXISTS and tables already present are
        // skipped. onCreate passes false because it runs only on a new database.
        MailAttachmentDtoDao.createTable(db, ifNotExists);
        MailBodyDtoDao.createTable(db, ifNotExists);
        MailContactDtoDao.createTable(db, ifNotExists);
        MailMailContactDtoDao.createTable(db, ifNotExists);
        MailDtoDao.createTable(db, ifNotExists);
        ConversationDtoDao.createTable(db, ifNotExists);
        FolderDtoDao.createTable(db, ifNotExists);
        AccountDtoDao.createTable(db, ifNotExists);
        ActionDtoDao.createTable(db, ifNotExists);
        MailDescriptorDtoDao.createTable(db, ifNotExists);
        AliasDtoDao.createTable(db, ifNotExists);
        TestToManyRelationEntityDao.createTable(db, ifNotExists);
        TestToOneRelationEntityDao.createTable(db, ifNotExists);
        TestEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, an absent table is skipped instead of raising an SQL error;
        // DevOpenHelper relies on that.
        MailAttachmentDtoDao.dropTable(db, ifExists);
        MailBodyDtoDao.dropTable(db, ifExists);
        MailContactDtoDao.dropTable(db, ifExists);
        MailMailContactDtoDao.dropTable(db, ifExists);
        MailDtoDao.dropTable(db, ifExists);
        ConversationDtoDao.dropTable(db, ifExists);
        FolderDtoDao.dropTable(db, ifExists);
        AccountDtoDao.dropTable(db, ifExists);
        ActionDtoDao.dropTable(db, ifExists);
        MailDescriptorDtoDao.dropTable(db, ifExists);
        AliasDtoDao.dropTable(db, ifExists);
        TestToManyRelationEntityDao.dropTable(db, ifExists);
        TestToOneRelationEntityDao.dropTable(db, ifExists);
        TestEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static MailDaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade before it
        // returns.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase, so both constructors end in
        // the Database-based one.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for that DAO to daoConfigMap, which both newSession
        // overloads hand to every session they create.
        registerDaoClass(MailAttachmentDtoDao.class);
        registerDaoClass(MailBodyDtoDao.class);
        registerDaoClass(MailContactDtoDao.class);
        registerDaoClass(MailMailContactDtoDao.class);
        registerDaoClass(MailDtoDao.class);
        registerDaoClass(ConversationDtoDao.class);
        registerDaoClass(FolderDtoDao.class);
        registerDaoClass(AccountDtoDao.class);
        registerDaoClass(ActionDtoDao.class);
        registerDaoClass(MailDescriptorDtoDao.class);
        registerDaoClass(AliasDtoDao.class);
        registerDaoClass(TestToManyRelationEntityDao.class);
        registerDaoClass(TestToOneRelationEntityDao.class);
        registerDaoClass(TestEntityDao.class);
    }

    public MailDaoSession newSession() {
        // The Session identity scope keeps one entity instance per key within a session, so
        // repeated loads of one row return the same object.
        return new MailDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public MailDaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope; for example, IdentityScopeType.None builds a new object
        // on every load.
        return new MailDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are ignored, so every version change takes this path: drop
            // everything, then recreate the current layout.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
