/*
 * Writes a file named like a disk-cache entry and asks DiskLruFileProvider for a content URI under
 * a display path. It checks the URI's scheme, authority and extension. It then creates the
 * provider from a ProviderInfo with the same authority and opens the URI through openFile. The
 * descriptor must reach the entry's four bytes.
 */
package com.bravolio.mail.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;

import com.bravolio.mail.cache.DiskLruFileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttachmentFileNamingTest {

  @Test
  public void sharedUriCarriesTheOriginalExtensionAndOpensTheCacheEntry() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // A disk-cache entry: the key (hex, with zeros in it) plus the entry suffix ".0".
    File dir = new File(context.getFilesDir(), "attachments");
    dir.mkdirs();
    File entry = new File(dir, "a0b10c.0");
    try (FileOutputStream out = new FileOutputStream(entry)) {
      out.write("%PDF".getBytes(StandardCharsets.UTF_8));
    }

    // The third argument is the display path; its extension must survive into the URI's last
    // segment, although the entry file itself ends in .0.
    Uri uri = DiskLruFileProvider.getUri(context, entry, "/downloads/Quarterly report.pdf");

    assertEquals("content", uri.getScheme());
    assertEquals(context.getPackageName() + ".disklrufileprovider", uri.getAuthority());
    assertTrue(uri.toString(), uri.getLastPathSegment().endsWith(".pdf"));

    ProviderInfo info = new ProviderInfo();
    info.authority = context.getPackageName() + ".disklrufileprovider";
    // The provider is created from this info, not from a manifest entry, so its authority and
    // grant flag are set here.
    info.grantUriPermissions = true;
    DiskLruFileProvider provider = Robolectric.buildContentProvider(DiskLruFileProvider.class).create(info).get();
    // Not closed: closing a ParcelFileDescriptor needs java.io internals the test JVM does not open.
    ParcelFileDescriptor fd = provider.openFile(uri, "r");
    // A size equal to the file on disk, 4 bytes, shows that the descriptor is open on the cache
    // entry itself.
    assertEquals(entry.length(), fd.getStatSize());
    byte[] data = new byte[4];
    // A single read must return all 4 bytes.
    assertEquals(4, new FileInputStream(fd.getFileDescriptor()).read(data));
    assertEquals("%PDF", new String(data, StandardCharsets.UTF_8));
  }
}
