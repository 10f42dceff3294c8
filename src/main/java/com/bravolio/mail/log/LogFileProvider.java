/*
 * Builds content URIs for log files through a FileProvider whose authority is the package name
 * plus ".logfileprovider", which must match the provider's declared authority.
 */
package com.bravolio.mail.log;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class LogFileProvider extends FileProvider {
    private static String authority(Context context) {
        return context.getPackageName() + ".logfileprovider";
    }

    public static Uri getLogUri(Context context, File file) {
        return FileProvider.getUriForFile(context, authority(context), file);
    }
}
