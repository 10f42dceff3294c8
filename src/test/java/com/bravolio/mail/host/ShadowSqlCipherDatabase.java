package com.bravolio.mail.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for SQLCipher's device part: loadLibs(Context) loads the Android native library
 * "sqlcipher", which a JVM host does not have. Here it loads nothing. Opening a database through
 * SQLCipher itself throws UnsatisfiedLinkError, as it would without the library (Robolectric would
 * otherwise turn the instrumented native call into a silent no-op). The app's encrypted database,
 * which it opens through greenDAO, gets the host's plain stand-in instead: see
 * ShadowEncryptedOpenHelper. Registered for all tests in robolectric.properties (shadows=,
 * instrumentedPackages=net.sqlcipher).
 */
@Implements(className = "net.sqlcipher.database.SQLiteDatabase", isInAndroidSdk = false)
public class ShadowSqlCipherDatabase {

    @Implementation
    protected static void loadLibs(Context context) {
        // No native library to load on the host.
    }

    @Implementation
    protected void dbopen(String path, int flags) {
        throw new UnsatisfiedLinkError("no native SQLCipher on the host: cannot open " + path);
    }
}
