package com.bravolio.mail.host;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * HOST STAND-IN, STORES DATA UNENCRYPTED: the encrypted database the app opens through greenDAO
 * (DatabaseOpenHelper.getEncryptedWritableDb/getEncryptedReadableDb, backed by SQLCipher's native
 * library, which a JVM host does not have) is opened here as the same helper's plain database:
 * the same file, through the platform SQLite Robolectric provides. The password is not used.
 * The helper's own onCreate/onUpgrade (schema, FTS table, migrations) run as they would on the
 * encrypted database, and the app gets a working greenDAO Database. Direct SQLCipher opens
 * (net.sqlcipher SQLiteDatabase) still fail, see ShadowSqlCipherDatabase. Registered for all
 * tests in robolectric.properties (shadows=, instrumentedPackages=org.greenrobot.greendao.database).
 */
@Implements(value = DatabaseOpenHelper.class, isInAndroidSdk = false)
public class ShadowEncryptedOpenHelper {

    @RealObject
    private DatabaseOpenHelper helper;

    @Implementation
    protected Database getEncryptedWritableDb(String password) {
        return helper.getWritableDb();
    }

    @Implementation
    protected Database getEncryptedReadableDb(String password) {
        return helper.getReadableDb();
    }
}
