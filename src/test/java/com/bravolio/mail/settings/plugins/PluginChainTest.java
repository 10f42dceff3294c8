/*
 * Builds a PreferenceScreen in a Robolectric activity with one category, keyed by
 * settings_general_key, that holds "a" and the screenshot preference. Plugins are then run through
 * PluginChain.applyAll, or rules through PreferencesOrder.apply, and the child keys are read back
 * in index order. The expected lists use literal key strings such as "settings_feedback" and
 * "settings_screenshot", so these tests depend on the values of those string resources.
 */
package com.bravolio.mail.settings.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.bravolio.mail.settings.ordering.PreferencesOrder;
import com.bravolio.mobile.oxmail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The settings screen's plugins add, remove and order preferences as written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginChainTest {

    private Activity activity;
    private PreferenceScreen screen;
    private PreferenceCategory general;

    private Preference pref(String key) {
        Preference preference = new Preference(activity);
        preference.setKey(key);
        return preference;
    }

    /**
     * Collects only the direct children's keys in index order, not those of nested groups.
     */
    private static List<String> keys(PreferenceGroup group) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            keys.add(group.getPreference(i).getKey());
        }
        return keys;
    }

    @Before
    public void setUp() {
        // A created and started activity serves as the Context for the preferences and plugins.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new PreferenceManager(activity, 0).createPreferenceScreen(activity);
        general = new PreferenceCategory(activity);
        general.setKey(activity.getString(R.string.settings_general_key));
        screen.addPreference(general);
        general.addPreference(pref("a"));
        general.addPreference(pref(activity.getString(R.string.settings_screenshot_key)));
    }

    @Test
    public void addAppendsToTheTargetCategoryAndRemoveTakesItFromItsOwnGroup() {
        AddPreferencePlugin add = new AddPreferencePlugin(R.string.settings_general_key,
                AddPreferencePlugin.Parameters.builder()
                        .setKeyResId(R.string.settings_feedback_key)
                        .setTitleResId(R.string.settings_title)
                        .setSummaryResId(R.string.settings_general_title)
                        .build());
        RemovePreferencePlugin remove = new RemovePreferencePlugin(R.string.settings_screenshot_key);

        // The chain's add returns the chain, so plugins are queued in call order and run by
        // applyAll.
        new PluginChain().add(add).add(remove).applyAll(activity, screen);

        // The nested preference is gone from its category; the new one comes after the others.
        assertEquals(1, screen.getPreferenceCount());
        assertEquals(List.of("a", "settings_feedback"), keys(general));
        Preference added = general.getPreference(1);
        assertEquals(activity.getString(R.string.settings_title), added.getTitle().toString());
        assertEquals(activity.getString(R.string.settings_general_title), added.getSummary().toString());
        // applyAll has handed the activity to the plugin.
        assertSame(activity, add.activity);
    }

    @Test
    public void pluginsRunInTheOrderAddedSoALaterOneSeesEarlierChanges() {
        AddPreferencePlugin add = new AddPreferencePlugin(R.string.settings_general_key,
                AddPreferencePlugin.Parameters.builder().setKeyResId(R.string.settings_feedback_key)
                        .setTitleResId(R.string.settings_title).setSummaryResId(R.string.settings_title).build());
        RemovePreferencePlugin remove = new RemovePreferencePlugin(R.string.settings_feedback_key);

        new PluginChain().add(add).add(remove).applyAll(activity, screen);
        // The add runs first, so the remove finds the new preference and takes it out again.
        assertEquals(List.of("a", "settings_screenshot"), keys(general));

        // Reversed: the remove finds nothing yet, the add then stays.
        new PluginChain().add(remove).add(add).applyAll(activity, screen);
        // The first chain left no feedback preference, so this time the remove has nothing to take
        // and the add stays.
        assertEquals(List.of("a", "settings_screenshot", "settings_feedback"), keys(general));
    }

    @Test
    public void aPluginWithoutItsTargetChangesNothing() {
        // The target key names a plain preference, not a category: nothing is added.
        AddPreferencePlugin add = new AddPreferencePlugin(R.string.settings_screenshot_key,
                AddPreferencePlugin.Parameters.builder().setKeyResId(R.string.settings_feedback_key)
                        .setTitleResId(R.string.settings_title).setSummaryResId(R.string.settings_title).build());
        // The remove's key is not on the screen, so that plugin has nothing to do either.
        new PluginChain().add(add).add(TargetPreferencePlugin.remove(R.string.settings_qa_key)).applyAll(activity, screen);
        assertEquals(List.of("a", "settings_screenshot"), keys(general));
    }

    @Test
    public void orderRulesMovePreferencesInEveryGroup() {
        // The category now holds a, settings_screenshot, b in that order.
        general.addPreference(pref("b"));
        PreferencesOrder order = new PreferencesOrder(activity);
        order.add("b").before("a");
        order.add("settings_screenshot");   // added but never placed: stays where it is

        order.apply(screen);

        // The screen holds no "b": the rule skips it there and applies inside the category.
        assertEquals(List.of("settings_general"), keys(screen));
        assertEquals(List.of("b", "a", "settings_screenshot"), keys(general));
        // The first and last positions get orders 0 and 2, which matches their indexes.
        assertEquals(0, general.getPreference(0).getOrder());
        assertEquals(2, general.getPreference(2).getOrder());
    }

    @Test
    public void aRuleWhoseTargetIsMissingInTheGroupFails() {
        PreferencesOrder order = new PreferencesOrder(activity);
        // A rule whose target is missing in the group makes apply throw an
        // IllegalArgumentException that names the missing key.
        order.add("a").before("nowhere");
        try {
            order.apply(screen);
            fail("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("nowhere"));
        }
    }

    @Test
    public void attachHandsTheActivityToThePlugin() {
        RemovePreferencePlugin remove = new RemovePreferencePlugin(R.string.settings_qa_key);
        // A plugin has no activity until attach gives it one.
        assertNull(remove.activity);
        remove.attach(activity);
        assertSame(activity, remove.activity);
    }
}
