/*
 * Saves and loads one StartTime in SharedPreferences under two long keys. The preferences are
 * injected in the constructor, and createStartTime only reads the clocks, so a caller must pair it
 * with saveStartTime to restart timing.
 */
package com.bravolio.mail.credentials.starttime;

import android.content.SharedPreferences;

import app.di.ServiceLocator;

public class StartTimeStore {

    private static final String KEY_START_TIME_CURRENT = "KEY_START_TIME_CURRENT";
    private static final String KEY_START_TIME_ELAPSED = "KEY_START_TIME_ELAPSED";

    SharedPreferences preferences;

    public StartTimeStore() {
        ServiceLocator.getInstance().injectCredentialsTarget(this);
    }


    public StartTime createStartTime() {
        return StartTime.now();
    }

    public StartTime loadStartTime() {
        // With no saved value, both reads return Integer.MIN_VALUE widened to long.
        final long current = preferences.getLong(KEY_START_TIME_CURRENT, Integer.MIN_VALUE);
        final long elapsed = preferences.getLong(KEY_START_TIME_ELAPSED, Integer.MIN_VALUE);
        return new StartTime(current, elapsed);
    }

    public void saveStartTime(final StartTime startTime) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_START_TIME_CURRENT, startTime.getCurrent());
        editor.putLong(KEY_START_TIME_ELAPSED, startTime.getElapsed());
        // apply writes asynchronously in the background and reports no error to the caller.
        editor.apply();
    }

}
