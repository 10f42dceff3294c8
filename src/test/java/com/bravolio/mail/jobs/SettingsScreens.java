package com.bravolio.mail.jobs;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mobile.oxmail.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as a user reaches it (after JobsFixture's login): the folder screen's drawer,
 * its settings row tapped; and a tap on a row of a preference list (the settings list or a screen
 * one of its entries shows).
 */
public final class SettingsScreens {
    private SettingsScreens() {
    }

    /** Opens the folder screen as the start does, taps the drawer's settings row and opens the screen it starts. */
    public static SettingsActivity openFromDrawer() {
        ActivityController<FolderActivity> folders = FolderScreens.open();
        Intent settings = tapSettings(folders);
        // FolderActivity.isActive() is process-wide: the folder screen goes before the next job
        folders.pause().stop().destroy();
        return start(settings).get();
    }

    /** Taps the drawer's settings row of the folder screen shown, which stays below (stopped), and opens the screen it starts. */
    public static ActivityController<SettingsActivity> openFromDrawer(ActivityController<FolderActivity> folders) {
        Intent settings = tapSettings(folders);
        folders.pause().stop();
        return start(settings);
    }

    private static Intent tapSettings(ActivityController<FolderActivity> folders) {
        folders.get().findViewById(R.id.navigation_settings_container).performClick();
        Intent settings = shadowOf(folders.get()).getNextStartedActivity();
        assertNotNull("the drawer's settings row starts a screen", settings);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        return settings;
    }

    private static ActivityController<SettingsActivity> start(Intent settings) {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The preference list the settings screen shows (its own list, or the screen an entry opened). */
    public static PreferenceFragment list(SettingsActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) screen.getFragmentManager().findFragmentById(R.id.preferences);
    }

    /** Taps the entry's row in the list; fails when the list shows no such row. */
    public static void tap(PreferenceFragment list, int keyResId) {
        String key = list.getString(keyResId);
        ListView rows = JobsFixture.find(list.getView(), ListView.class);
        ListAdapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                rows.performItemClick(adapter.getView(i, null, rows), i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + key + " on the screen");
    }

    /** Taps the entry's row in the settings list and returns the screen it starts. */
    public static Intent open(SettingsActivity screen, int keyResId, Class<?> expected) {
        tap(list(screen), keyResId);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the entry starts a screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
