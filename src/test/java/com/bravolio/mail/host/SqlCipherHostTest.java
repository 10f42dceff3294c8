package com.bravolio.mail.host;

import android.app.Application;

import com.bravolio.mail.dto.DaoMaster;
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
 * plain DaoMaster path AppModule.provideDatabaseDao takes opens the database, and SQLCipher's own
 * encrypted open still fails, since the host has no native SQLCipher.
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
    public void theEncryptedPathStillFailsWithoutNativeSqlCipher() {
        Application context = RuntimeEnvironment.getApplication();
        try {
            new DaoMaster.DevOpenHelper(context, "encrypted").getEncryptedWritableDb("password");
            fail("an encrypted database cannot open on a host without SQLCipher's native library");
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
