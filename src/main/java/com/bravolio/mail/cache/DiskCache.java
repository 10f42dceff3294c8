/*
 * Wraps a lazily opened DiskLruCache kept under the app files directory, keyed by the hex hash
 * code of caller strings, with one value file per entry. Callers get editors, names that avoid
 * existing entries, entry files and paths, and most public methods first run ensureOpen, which
 * opens the cache once per instance. Removing an entry can notify removalListener, which turns the
 * key into an attachment id and enqueues a MarkDownloadedTask on the injected queue worker.
 */
package com.bravolio.mail.cache;

import android.content.Context;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.mail.AttachmentDownloadTask;

import app.di.ServiceLocator;
import app.queue.SimpleQueueWorker;
import app.util.FileUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DiskCache {

    /**
     * Not set by the constructor here; DiskCacheMembersInjector shows how this field is filled
     * from a provider.
     */
    SimpleQueueWorker eventBus;

    Boolean opened = false;

    public DiskCache(Context context, String directoryName, int version, long maxSize) {
        ServiceLocator.getInstance().injectCacheTarget4(this);
        this.directoryName = directoryName;
        this.appVersion = version;
        this.maxSize = maxSize;
    }

    String directoryName;
    int appVersion;
    long maxSize;
    DiskLruCache diskLruCache;
    /**
     * Parses the removed key as an attachment id and hands it to postRemoval before logging the
     * remaining cache size.
     */
    EntryRemovalListener removalListener = (new EntryRemovalListener() {
        @Override
        public void onEntryRemoved(String key) {
            // The key must parse as a decimal long here, otherwise Long.valueOf throws
            // NumberFormatException out of remove.
            DiskCache.this.postRemoval(Long.valueOf(key));
            timber.log.Timber.v("removed entry: " + key + ", cache size: " + diskLruCache.size());
        }
    });

    /**
     * Hex of String.hashCode keeps entry names to lowercase hex digits, which the library's key
     * pattern accepts; e.g. "abc" hashes to 96354, giving entry "17862".
     */
    private String hashKey(String key) {
        return Integer.toHexString(key.hashCode());
    }

    /**
     * valueCount 1 gives each entry a single file at index 0, which getEntryFile relies on.
     */
    DiskLruCache openCache(File cacheDir) throws IOException {
        return DiskLruCache.open(cacheDir, appVersion, 1, maxSize);
    }

    /**
     * Returns the library editor for the hashed key; the library gives null while another edit of
     * that entry is open, and the caller must commit or abort a returned editor.
     */
    public DiskLruCache.Editor getSnapshot(String key) throws IOException  {
        ensureOpen();
        String entryKey = hashKey(key);
        return diskLruCache.edit(entryKey);
    }

    /**
     * Returns the key unchanged when no entry exists, otherwise a timestamped name from
     * FileCache.uniqueName, e.g. "report.pdf" becomes "report.pdf_" plus the current millis.
     */
    public String resolveKey(String key) throws Exception {
        ensureOpen();
        String entryKey = hashKey(key);
        DiskLruCache.Snapshot snapshot = diskLruCache.get(entryKey);
        boolean exists = (snapshot != null);
        if (exists) {
            // Only the entry's presence matters, so the snapshot is closed at once.
            snapshot.close();
            return FileCache.uniqueName(key);
        }
        return key;
    }

    public File getDirectory() {
        ensureOpen();
        return diskLruCache.getDirectory();
    }

    public File getEntryFile(String key) throws IOException {
        ensureOpen();
        File directory = getDirectory();
        String entryKey = hashKey(key);
        // A clean file of entry index 0 is named entry key plus ".0"; this builds the path without
        // checking that the file exists.
        return new File(directory, entryKey + ".0");
    }

    public String getEntryPath(String entryName) throws Exception {
        ensureOpen();
        File directory = diskLruCache.getDirectory();
        // entryName is used as given, without hashing.
        return new File(directory, entryName).getAbsolutePath();
    }

    public String getDirectoryPath() throws IOException {
        ensureOpen();
        return diskLruCache.getDirectory().getAbsolutePath();
    }

    /**
     * Opens at most once per instance, with no lock around the flag; any failure, IOException
     * included, is rethrown as an unchecked IllegalStateException.
     */
    public void ensureOpen() {
        try {
            if (opened) return;
            diskLruCache = openCache(new File(FileUtils.getFilesDirPath(), directoryName));
            opened = true;
        } catch (Exception e) {
            throw new IllegalStateException("unable to create cache", e);
        }
    }

    public void remove(String key, boolean invalidate) {
        if (key == null) return;
        try {
            ensureOpen();
            String entryKey = hashKey(key);
            // The listener fires only when the library really removed an entry and invalidate is
            // true; the log line below runs either way.
            if (diskLruCache.remove(entryKey) && invalidate) removalListener.onEntryRemoved(key);
            timber.log.Timber.v("directly removed entry " + key);
        } catch (IOException e) {
            // IOException is logged and swallowed, while an IllegalStateException from ensureOpen
            // still propagates.
            timber.log.Timber.e("unable to removeAccounts entry " + key, e);
        }
    }

    public void removeAll(List<MailAttachmentDto> list, boolean invalidate) {
        for (MailAttachmentDto dao : list) {
            // Null paths are skipped by remove.
            remove(dao.getPath(), invalidate);
        }
    }

    /**
     * Enqueues the task on the injected worker, so eventBus must be set before any removal with
     * invalidate.
     */
    protected void postRemoval(long attachmentId) {
        eventBus.load(new AttachmentDownloadTask.MarkDownloadedTask(attachmentId, null));
    }

}
