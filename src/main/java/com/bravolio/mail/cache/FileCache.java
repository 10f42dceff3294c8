/*
 * Stores streamed files in a named subdirectory of the external cache directory under a byte
 * limit. put first runs reserveSpace, which recounts every file in the directory each time and
 * rejects the write when the limit or free storage would be exceeded. Files are then addressed by
 * paths relative to that directory for lookup and deletion.
 */
package com.bravolio.mail.cache;

import com.google.common.io.Files;
import com.bravolio.mail.application.OxMail;

import d.j.a.errors.DownloadException;
import d.j.a.errors.UploadException;
import app.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public abstract class FileCache {

    private final String directory;
    private final long maxSize;
    /**
     * Recomputed by every reserveSpace call and read only by the log line in put.
     */
    private long currentSize;

    FileCache(String dir, long maxSize) {
        this.directory = getCacheDirectory() + File.separator + dir;
        this.maxSize = maxSize;
    }

    /**
     * Creates the directory if needed, then sums file lengths breadth first; e.g. 700 bytes
     * stored, 400 required and a 1000 limit gives 1100 > 1000 and throws UploadException.
     */
    private void reserveSpace(long requiredSpace) throws UploadException, DownloadException {
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Iterable<File> files = Files.fileTraverser().breadthFirst(dir);
        currentSize = 0L;
        for (File file : files) {
            currentSize += file.length();
        }
        if (currentSize + requiredSpace > maxSize) {
            throw new UploadException();
        }
        long storageCapacity = FileUtils.getStorageCapacity(directory);
        // DownloadException follows when storage available at the directory is not larger than the
        // required size.
        if (storageCapacity <= requiredSpace) {
            throw new DownloadException();
        }
    }

    public static String uniqueName(String key) {
        return String.valueOf(key + "_" + System.currentTimeMillis());
    }

    private String resolvePath(String filePath) {
        return directory + File.separator + filePath;
    }

    /**
     * If the external cache directory is unavailable, the NullPointerException is caught and
     * logged instead of failing construction.
     */
    private String getCacheDirectory() {
        try {
            return OxMail.getInstance().getExternalCacheDir().getAbsolutePath();
        } catch (NullPointerException e) {
            timber.log.Timber.w("Cache dir not found");
            return "";
        }
    }

    public void remove(String filePath) {
        File file = getFile(filePath);
        // A missing file is ignored, and a failed delete is only logged.
        if (file == null) return;
        if (file.delete()) {
            timber.log.Timber.v("removed entry: " + filePath);
        } else {
            timber.log.Timber.w("warning, could not removeAccounts entry: " + filePath);
        }
    }

    public void removeAll(List<String> list) {
        for (String path : list) {
            remove(path);
        }
    }

    public File getFile(String filePath) {
        File file = new File(resolvePath(filePath));
        if (!file.exists()) return null;
        return file;
    }

    public boolean put(String key, InputStream in, long size) throws
            UploadException, DownloadException {
        reserveSpace(size);
        String output = resolvePath(key);
        // Returns the writer's result; the logged size is the recount plus the new size, since
        // currentSize is not updated after writing.
        boolean result = FileUtils.writeStreamToFile(output, in);
        if (result) {
            timber.log.Timber.v("added entry: "+ key + ", current size: " + (currentSize + size) + " of total size " + maxSize);
        }
        return result;
    }

}
