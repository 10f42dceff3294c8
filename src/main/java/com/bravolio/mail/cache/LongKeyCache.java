/*
 * Keeps string values in a lazily opened DiskLruCache under the app files directory, keyed by the
 * decimal form of a long. read returns an entry's single value, decrypting it through
 * CryptoManager when the shared config says so, and remove deletes an entry if it exists. Both
 * open the cache on first use.
 */
package com.bravolio.mail.cache;

import android.content.Context;

import app.config.EnvironmentHolder;
import app.crypto.CryptoManager;
import app.di.ServiceLocator;
import app.queue.SimpleQueueWorker;
import app.util.FileUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public class LongKeyCache {

    SimpleQueueWorker eventBus;

    Boolean opened = false;

    public LongKeyCache(Context context, String directoryName, int version, long maxSize) {
        ServiceLocator.getInstance().injectCacheTarget(this);
        this.directoryName = directoryName;
        this.appVersion = version;
        this.maxSize = maxSize;
    }

    String directoryName;
    int appVersion;
    long maxSize;
    public DiskLruCache diskLruCache;

    /**
     * One value per entry, read back at index 0 in read.
     */
    DiskLruCache openCache(File cacheDir) throws IOException {
        return DiskLruCache.open(cacheDir, appVersion, 1, maxSize);
    }

    public String read(long key) throws IOException {
        if (!opened) {
            open();
        }
        DiskLruCache.Snapshot entry = null;
        try {
            // String.valueOf yields digits with a leading minus for negatives, e.g. 42 becomes
            // entry "42"; a miss returns null.
            String cacheKey = String.valueOf(key);
            entry = diskLruCache.get(cacheKey);
            if (entry == null) {
                return null;
            }
            String out = entry.getString(0);
            // stored values are decrypted when the config flag is set
            if (EnvironmentHolder.getSharedConfig().isEnabled("true")) {
                out = CryptoManager.getInstance().decrypt(out);
            }
            return out;
        } finally {
            // The snapshot holds open streams, so it is closed on every path, a failing decrypt
            // included.
            if (entry != null) {
                entry.close();
            }
        }
    }

    /**
     * Unlike DiskCache.ensureOpen, IOException escapes unwrapped, and the flag is set only after a
     * successful open.
     */
    void open() throws IOException {
        diskLruCache = openCache(new File(FileUtils.getFilesDirPath(), directoryName));
        opened = true;
    }

    public void remove(long key, boolean invalidate) {
        try {
            if (!opened) open();
            String cacheKey = String.valueOf(key);
            DiskLruCache.Snapshot snapshot = diskLruCache.get(cacheKey);
            boolean exists = (snapshot != null);
            if (exists) {
                // Closed before remove so no stream to the entry stays open; IOException is
                // logged, not thrown.
                snapshot.close();
                diskLruCache.remove(cacheKey);
                timber.log.Timber.v("directly removed entry " + key);
            }
        } catch (IOException e) {
            timber.log.Timber.e("unable to removeAccounts entry " + key, e);
        }
    }
}
