package com.bravolio.mail.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.bravolio.mail.settings.SettingsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.bravolio.mail.credentials.starttime.StartTime;
import com.bravolio.mail.credentials.starttime.StartTimeStore;

import java.time.Duration;

/**
 * Restricted access as OxMail wires it (ForegroundTracker -> LockWatcher -> KeyguardLockPolicy):
 * coming back after the chosen time (or with a wall clock that moved differently from the uptime)
 * with a secure keyguard shows LockActivity; with the restriction off or no secure keyguard nothing
 * is shown. (Coming back in time is not checked here: under Robolectric the wall clock runs while
 * the uptime clock stands still, which the policy reads as a changed clock.)
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /**
     * Opens a screen, sends the app to the background and brings it back as if the device had
     * been away that long (by its uptime clock and by its wall clock).
     */
    private static Intent comeBackAfter(boolean restricted, int minutes, Duration away, Duration wallClockAway) {
        return comeBackAfter(restricted, true, minutes, away, wallClockAway);
    }

    private static Intent comeBackAfter(boolean restricted, boolean secureKeyguard, int minutes, Duration away, Duration wallClockAway) {
        Application application = RuntimeEnvironment.getApplication();
        KeyguardManager keyguard = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(secureKeyguard);
        SettingsPreferences settings = new KeyguardLockPolicy(application).settings;
        settings.setAccessEnabled(restricted);
        settings.setAccessChooser(minutes);
        LockActivity.setUnlocked(false);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(screen.get()).clearNextStartedActivities();
        screen.pause().stop();
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // The start time the policy stored when the app left, moved back by the time away.
        new StartTimeStore().saveStartTime(new StartTime(System.currentTimeMillis() - wallClockAway.toMillis(),
                SystemClock.elapsedRealtime() - away.toMillis()));
        screen.restart().start().resume();
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    @Test
    public void comingBackAfterTheChosenTimeShowsTheLockScreen() {
        Intent next = comeBackAfter(true, 1, Duration.ofMinutes(2), Duration.ofMinutes(2));
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutASecureKeyguardNothingIsShown() {
        assertNull(comeBackAfter(true, false, 1, Duration.ofMinutes(2), Duration.ofMinutes(2)));
    }

    @Test
    public void aChangedWallClockLocksEvenInTime() {
        Intent next = comeBackAfter(true, 5, Duration.ofMinutes(2), Duration.ofHours(2));
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTheRestrictionNothingIsShown() {
        assertNull(comeBackAfter(false, 1, Duration.ofMinutes(2), Duration.ofMinutes(2)));
    }
}
