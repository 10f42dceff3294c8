/*
 * Reads and writes rows of the MAIL_BODY_FTS full text table, keyed by body id as rowid, and moves
 * cached body text into it. The constructor fills the session and cache fields through the service
 * locator, and each single-row or multi-row call then opens the database through that session.
 * Errors from these calls are logged and swallowed, so callers get no exception; reads return null
 * or an empty list instead. migrateBodies works on the database it is given and uses the injected
 * cache as its source.
 */
package com.bravolio.mail.dto;

import android.database.Cursor;
import android.text.TextUtils;

import com.bravolio.mail.cache.LongKeyCache;

import app.di.ServiceLocator;
import dagger.Lazy;
import org.greenrobot.greendao.database.Database;
import timber.log.Timber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao for full text search mail bodies.
 *
 */
public class MailBodyFtsDao {

    /**
     * Resolved only on first database access; the injector wraps it so later calls reuse the same
     * session.
     */
    Lazy<MailDaoSession> databaseProvider;
    LongKeyCache bodyCache;

    public MailBodyFtsDao() {
        ServiceLocator.getInstance().injectDtoTarget3(this);
    }

    private Database openDatabase() {
        return databaseProvider.get().getDatabase();
    }

    private String describeQueryState(Cursor cursor) {
        // A count of -1 means failure; any other count, including zero for a DELETE, reads as
        // success.
        boolean success = cursor.getCount() != -1;
        return " | Query state: " + (success ? "success" : "failure");
    }

    /**
     * Delete a fts entry for a body
     *
     * @param bodyId
     */
    public void deleteFtsBody(long bodyId) {
        Database database = openDatabase();
        String[] bindArgs = {String.valueOf(bodyId)};
        // An Android SQLite cursor runs its statement when first stepped; here that happens in
        // describeQueryState's getCount, evaluated while the log message is built.
        try (Cursor cursor = database.rawQuery("DELETE FROM MAIL_BODY_FTS WHERE rowid = ?;", bindArgs)) {
            Timber.v("delete full text search body for id: " + bodyId + describeQueryState(cursor));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void deleteFtsBodies(Iterable<Long> bodyIds) {
        Database database = openDatabase();
        // Ids are written into the SQL text, not bound: ids 3 and 7 give "rowid IN (3,7)".
        String query = String.format("DELETE FROM MAIL_BODY_FTS WHERE rowid IN (%s);", TextUtils.join(",", bodyIds));
        try (Cursor cursor = database.rawQuery(query, null)) {
            // bodyIds is iterated a second time here, so it must be re-iterable.
            Timber.v("delete full text search bodies for ids: " + TextUtils.join(", ", bodyIds) + describeQueryState(cursor));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void insertFtsBody(long bodyId, String body) {
        Database database = openDatabase();
        String[] bindArgs = {String.valueOf(bodyId), body};
        // The caller learns nothing about whether the row was written; failures only reach the
        // log.
        try (Cursor cursor = database.rawQuery("INSERT INTO MAIL_BODY_FTS(rowid,  body) VALUES (?, ?);", bindArgs)) {
            Timber.v("insert full text search body for id: " + bodyId + describeQueryState(cursor));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Copies cached bodies into the full text search table within one transaction and drops them from the cache.
     */
    public void migrateBodies(Database database, List<Long> bodyIds) {
        Timber.v("Migrating " + bodyIds.size() + " full text search bodies");
        List<Long> migratedIds = new ArrayList<>();
        // All inserts share one transaction, so a batch is committed together.
        database.beginTransaction();
        try {
            for (Long bodyId : bodyIds) {
                try {
                    // An IOException from the cache skips only this id, which then stays cached;
                    // an SQL error is not caught here and escapes, so setTransactionSuccessful is
                    // skipped and endTransaction rolls the batch back.
                    String body = bodyCache.read(bodyId);
                    database.execSQL("INSERT INTO MAIL_BODY_FTS(rowid,  body) VALUES (?, ?);", new Object[]{bodyId, body});
                    migratedIds.add(bodyId);
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Dropped from the cache only after the transaction has been committed.
        for (Long bodyId : migratedIds) {
            try {
                // A failed removal is logged and the loop goes on with the next id.
                bodyCache.remove(bodyId, false);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        Timber.v("Migration finished");
    }

    public String getFtsBody(long bodyId) {
        Database database = openDatabase();
        String[] bindArgs = {String.valueOf(bodyId)};
        String body = null;
        try (Cursor cursor = database.rawQuery("SELECT * FROM MAIL_BODY_FTS WHERE rowid = ?;", bindArgs)) {
            // No matching row gives null; a thrown error also leaves body null.
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            body = cursor.getString(cursor.getColumnIndex("body"));
        } catch (Exception e) {
            Timber.e(e);
        }
        return body;
    }

    public List<Long> searchBodyIds(String searchText) {
        List<Long> ids = new ArrayList<>();
        Database database = openDatabase();
        String[] bindArgs = {searchText};
        // searchText is read as an FTS match expression and results stop at 500 ids; a malformed
        // expression fails inside describeQueryState, before any row is read, so an empty list
        // comes back.
        try (Cursor cursor = database.rawQuery("SELECT rowid FROM MAIL_BODY_FTS WHERE body MATCH ? LIMIT 500;", bindArgs)) {
            Timber.v("Search for full text search body with search string: " + searchText + describeQueryState(cursor));
            int columnIndex = cursor.getColumnIndex("rowid");
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(columnIndex));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return ids;
    }
}
