/*
 * Decides whether the app should show its lock screen, and also restarts the timing window through
 * resetStartTime. Locking needs three things at once: the lock setting is on, the device keyguard
 * is secure, and the timeout has run out. Timing uses start times kept in StartTimeStore:
 * resetStartTime saves the present moment, and isTimeoutExpired compares that saved pair with a
 * fresh one. The constructor has the service locator fill settings and startTimeStore before it
 * fetches the keyguard service, so both must be in place before any check runs.
 */
package com.bravolio.mail.credentials;

import timber.log.Timber;

import android.app.KeyguardManager;
import android.content.Context;

import app.di.ServiceLocator;

import com.bravolio.mail.credentials.starttime.StartTime;
import com.bravolio.mail.credentials.starttime.StartTimeStore;
import com.bravolio.mail.settings.SettingsPreferences;

public class KeyguardLockPolicy implements LockPolicy {

    KeyguardManager keyguardManager;

    SettingsPreferences settings;

    StartTimeStore startTimeStore;

    public KeyguardLockPolicy(final Context context) {
        ServiceLocator.getInstance().injectCredentialsTarget2(this);

        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public boolean shouldLock() {
        // The && chain short-circuits, so stored start times are read only when the setting is on
        // and the keyguard is secure.
        return isSettingsLockEnabled() && isKeyguardSecure() && isTimeoutExpired();
    }

    @Override
    public void resetStartTime() {
        final StartTime startTime = startTimeStore.createStartTime();
        startTimeStore.saveStartTime(startTime);
    }

    public boolean isSettingsLockEnabled() {
        return settings.isAccessEnabled();
    }

    public boolean isKeyguardSecure() {
        return keyguardManager.isKeyguardSecure();
    }

    public boolean isTimeoutExpired() {
        StartTime previousStartTime = startTimeStore.loadStartTime();
        StartTime currentStartTime = startTimeStore.createStartTime();
        // The elapsed and wall-clock differences should agree; e.g. saved (current 1000, elapsed
        // 500) and now (61000, 60500) give 60000 for both.
        long elapsedDiff = currentStartTime.getElapsed() - previousStartTime.getElapsed();
        long currentDiff = currentStartTime.getCurrent() - previousStartTime.getCurrent();

        // A gap of 10 ms or more means the wall clock moved or elapsed time restarted, so it locks
        // at once; with nothing saved, both loaded values fall back to the same default, so the
        // gap becomes roughly the size of now's current minus elapsed and it locks.
        if (!periodsMatch(elapsedDiff, currentDiff)) {
            Timber.v("locking as periods are not matching: current: " +
                    currentDiff + " vs. elapsed: " + elapsedDiff);
            return true;
        }

        // The comparison is strict, so an elapsed time exactly equal to the timeout does not lock.
        if (getTimeoutMillis() < elapsedDiff) {
            return true;
        }
        return false;
    }

    private boolean periodsMatch(long elapsedDiff, long currentDiff) {
        // Tolerance is under 10 ms, so a difference of exactly 10 counts as a mismatch.
        return Math.abs(currentDiff - elapsedDiff) < 10;
    }

    private int getTimeoutMillis() {
        // Converts the chosen minutes to milliseconds in int arithmetic, e.g. 5 becomes 5 * 60 *
        // 1000 = 300000.
        return settings.getAccessChooser() * 60 * 1000;
    }

}
