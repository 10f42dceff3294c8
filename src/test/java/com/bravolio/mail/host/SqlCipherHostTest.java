package com.bravolio.mail.host;

import android.app.Application;

import com.bravolio.mail.dto.DaoMaster;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailDaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * SQLCipher's device part on the host: loadLibs loads nothing (ShadowSqlCipherDatabase), the
 * plain DaoMaster path opens the database, greenDAO's encrypted open (the path
 * AppModule.provideDatabaseDao takes) opens the same file unencrypted (ShadowEncryptedOpenHelper),
 * and SQLCipher's own open still fails, since the host has no native SQLCipher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqlCipherHostTest {

    @Test
    public void loadLibsThenThePlainDaoMasterPathOpensTheDatabase() {
        Application context = RuntimeEnvironment.getApplication();
        net.sqlcipher.database.SQLiteDatabase.loadLibs(context);

        // The plain helper as AppModule.createPlainDatabaseHelper sets it up (file "db" + FTS table).
        Database db = new DaoMaster.DevOpenHelper(context, "db") {
            @Override
            public void onCreate(Database db) {
                super.onCreate(db);
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
            }
        }.getWritableDb();
        MailDaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        assertNotNull(session.getMailDtoDao());
        db.execSQL("INSERT INTO MAIL_BODY_FTS (body) VALUES (?)", new Object[]{"hello host"});
        android.database.Cursor c = db.rawQuery("SELECT count(*) FROM MAIL_BODY_FTS WHERE body MATCH ?", new String[]{"host"});
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
        assertEquals(context.getDatabasePath("db").getPath(), ((android.database.sqlite.SQLiteDatabase) db.getRawDatabase()).getPath());
    }

    @Test
    public void greenDaosEncryptedOpenGivesTheAppsDaosAPlainDatabaseOnTheHost() {
        Application context = RuntimeEnvironment.getApplication();
        net.sqlcipher.database.SQLiteDatabase.loadLibs(context);

        // The exact greenDAO calls AppModule.provideDatabaseDao makes on its encrypted path
        // (createEncryptedDatabaseHelper + getEncryptedWritableDb + newSession); the host opens it
        // as a plain database (ShadowEncryptedOpenHelper), schema and FTS table from the helper.
        DaoMaster.DatabaseOpenHelper helper = new DaoMaster.DatabaseOpenHelper(context, "db") {
            @Override
            public void onCreate(Database db) {
                super.onCreate(db);
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS MAIL_BODY_FTS USING fts4(body);");
            }
        };
        Database db = helper.getEncryptedWritableDb("wrapped-key");
        MailDaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        session.getFolderDtoDao().insert(new FolderDto(null, "INBOX", 1L, null, "Inbox", "inbox", true, 5L, 2L, 9L, null, "v1", "e1"));
        FolderDto inbox = session.getFolderDtoDao().queryBuilder().where(FolderDtoDao.Properties.RemoteId.eq("INBOX")).unique();
        assertEquals("Inbox", inbox.getName());
        assertEquals(Long.valueOf(2L), inbox.getUnread());
        db.execSQL("INSERT INTO MAIL_BODY_FTS (body) VALUES (?)", new Object[]{"hello host"});
        assertEquals(context.getDatabasePath("db").getPath(), ((android.database.sqlite.SQLiteDatabase) db.getRawDatabase()).getPath());
        assertEquals(DaoMaster.SCHEMA_VERSION, ((android.database.sqlite.SQLiteDatabase) db.getRawDatabase()).getVersion());
    }

    @Test
    public void sqlCiphersOwnOpenStillFailsWithoutTheNativeLibrary() {
        Application context = RuntimeEnvironment.getApplication();
        try {
            net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("encrypted").getPath(), "password", null);
            fail("SQLCipher cannot open a database on a host without its native library");
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
