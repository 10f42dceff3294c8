/*
 * Static helpers for files on Android: size conversion and display text, storage capacity, the
 * app's files directory, MIME type lookup, copying a stream to a file, zipping one file, and
 * ordering files by modification time. Each method stands alone and shares no state.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mobile.oxmail.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * Integer division by 1024*1024 truncates; for example, 1572864 bytes gives 1.
     */
    public static long bytesToMb(long bytes) {
        long byteConversionFactor = 1048576;
        return bytes / byteConversionFactor;
    }

    public static long getStorageCapacity(String dir) {
        StatFs stat = new StatFs(dir);

        // Block size times block count is the total size of the file system holding dir, not its
        // free space.
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }

    public static long getRootStorageCapacity() {
        return getStorageCapacity(Environment.getRootDirectory().getAbsolutePath());
    }

    /**
     * Returns an empty string instead of failing when the application instance or its files dir is
     * null.
     */
    public static String getFilesDirPath() {
        String dir;
        try {
            dir = OxMail.getInstance()
                    .getFilesDir()
                    .getAbsolutePath();
        } catch (NullPointerException npe) {
            return "";
        }
        return dir;
    }

    public static String getMimeType(String path) {
        String type;
        try {
            // An unknown extension makes the lookup return null, so callers can get null as well
            // as the empty string used on exceptions.
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } catch (Exception e) {
            return "";
        }
        return type;
    }


    /**
     * Picks a unit with strict thresholds: 1536000 bytes gives "1.46" in the MB string, and
     * exactly 1048576 bytes falls through to KB as "1024". Values up to 1024 use the bytes string.
     */
    public static String formatFileSize(long sizeInBytes, Context context) {
        String size;
        Resources res = context.getResources();
        if (sizeInBytes > 1024 * 1024) {
            size = new DecimalFormat("0.00").format(sizeInBytes / (1024 * 1024f));
            size = String.format(res.getString(R.string.compose_attachment_size_mb), size);
        } else if (sizeInBytes > 1024) {
            size = new DecimalFormat("0").format(sizeInBytes / 1024f);
            size = String.format(res.getString(R.string.compose_attachment_size_kb), size);
        } else {
            size = new DecimalFormat("0").format(sizeInBytes / (double) 1);
            size = String.format(res.getString(R.string.compose_attachment_size_b), size);
        }
        return size;
    }

    /**
     * Write a stream to a file
     *
     * @param file   The location of the new file
     * @param stream The input stream
     * @return If the write was successful
     */
    public static boolean writeStreamToFile(String file, InputStream stream) {
        try (OutputStream output = new FileOutputStream(file)) {
            int read;
            byte[] bytes = new byte[1024];

            // Copies 1 KB at a time until read reports end of stream. The input stream is closed
            // only on success, and any exception turns into false.
            while ((read = stream.read(bytes)) > 0) {
                output.write(bytes, 0, read);
            }
            output.close();
            stream.close();
            timber.log.Timber.i("Wrote file to cache " + file);
            return true;
        } catch (Exception e) {
            timber.log.Timber.w("Could not write file to cache");
            return false;
        }
    }

    /**
     * Writes a zip holding one entry named after the source file's base name. Read or write errors
     * propagate as IOException.
     */
    public static void zipFile(String file, String zipFile) throws IOException {
        File fileToZip = new File(file);
        try (FileOutputStream fos = new FileOutputStream(zipFile);
             ZipOutputStream zipOut = new ZipOutputStream(fos);
             FileInputStream fis = new FileInputStream(fileToZip)) {
        ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
        zipOut.putNextEntry(zipEntry);
        byte[] bytes = new byte[1024];
        int length;
        while ((length = fis.read(bytes)) >= 0) {
            zipOut.write(bytes, 0, length);
        }
        zipOut.close();
        fis.close();
        fos.close();
        }
    }

    /**
     * Orders files by last modification time, oldest first. A missing file reports 0 and so sorts
     * first.
     */
    public static class LastModifiedComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            Long lastModified1 = file1.lastModified();
            Long lastModified2 = file2.lastModified();

            return lastModified1.compareTo(lastModified2);
        }
    }
}
