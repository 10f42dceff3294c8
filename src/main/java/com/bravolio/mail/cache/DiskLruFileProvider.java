package com.bravolio.mail.cache;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import com.google.common.io.Files;

import java.io.File;
import java.io.FileNotFoundException;

public class DiskLruFileProvider extends FileProvider {

  /**
   * The authority is built from the package name, so it differs per application id, and getUri
   * uses the same string to look the provider up.
   */
  private static String authority(Context context) {
    return context.getPackageName() + ".disklrufileprovider";
  }

  // resolves the cache file through the provider and puts a part of the original path
  // in place of the cache entry suffix "0"
  public static Uri getUri(Context context, File diskDirectory, String fullPath) {
    Uri uri = FileProvider.getUriForFile(context, authority(context), diskDirectory);
    String fileName = Files.getFileExtension(fullPath);
    String coded = uri.toString().replace("0", fileName);
    return Uri.parse(coded);
  }

  @Override public ParcelFileDescriptor openFile(final Uri uri, final String s) throws FileNotFoundException {
    // maps the part taken from the original path back to the cache entry suffix
    final String path = uri.getPath();
    // This must stay the inverse of the replacement in getUri, or the provider is asked for a path
    // that has no cache file behind it.
    final String suffix = Files.getFileExtension(path);
    final String nicked = path.replace(suffix, "0");
    return super.openFile(Uri.parse(nicked), s);
  }
}
