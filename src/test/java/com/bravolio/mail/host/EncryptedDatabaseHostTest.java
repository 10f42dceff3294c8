package com.bravolio.mail.host;

import android.content.Context;
import android.database.Cursor;

import com.bravolio.mail.application.NetworkTestApplication;
import com.bravolio.mail.dto.DaoMaster;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.settings.SettingsPreferences;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.EnvironmentConfig;
import app.di.AppModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * AppModule.provideDatabaseDao as the app runs it (EnvironmentConfig says encrypted, the key comes
 * from CryptoManager over the host's key store stand-in) opens the mail database on the host
 * through ShadowEncryptedOpenHelper (plain, unencrypted file), and the app's DAO stores and reads a
 * row; an older database file goes through the app's migrations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetworkTestApplication.class)
public class EncryptedDatabaseHostTest {

    private MailDaoSession provide(Context context) {
        AppModule module = new AppModule();
        EnvironmentConfig config = module.provideEnvironmentConfig();
        return module.provideDatabaseDao(context, module.provideDeviceHelper(config), config, new SettingsPreferences(context));
    }

    @Test
    public void provideDatabaseDaoOpensTheDatabaseAndTheAppsDaoStoresAndReadsARow() {
        Context context = RuntimeEnvironment.getApplication();
        MailDaoSession session = provide(context);
        session.getFolderDtoDao().insert(new FolderDto(null, "INBOX", 1L, null, "Inbox", "inbox", true, 5L, 2L, 9L, null, "v1", "e1"));

        FolderDto inbox = provide(context).getFolderDtoDao().queryBuilder()
                .where(FolderDtoDao.Properties.RemoteId.eq("INBOX")).unique();
        assertEquals("Inbox", inbox.getName());
        assertEquals(Long.valueOf(9L), inbox.getTotal());
        assertTrue(context.getDatabasePath("db").exists());
    }

    @Test
    public void anOlderDatabaseIsUpgradedByTheAppsMigrations() {
        Context context = RuntimeEnvironment.getApplication();
        // A version 37 database: the schema before increment 38, which adds the full-text table.
        Database old = new DaoMaster.DevOpenHelper(context, "db").getWritableDb();
        old.execSQL("DROP TABLE IF EXISTS MAIL_BODY_FTS");
        ((android.database.sqlite.SQLiteDatabase) old.getRawDatabase()).setVersion(37);
        old.close();

        Database db = provide(context).getDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, ((android.database.sqlite.SQLiteDatabase) db.getRawDatabase()).getVersion());
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name = ?", new String[]{"MAIL_BODY_FTS"})) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }
}
