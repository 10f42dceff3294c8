package com.bravolio.mail.jobs.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.webkit.WebView;

import com.bravolio.mail.about.AboutActivity;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.webContent.HelpActivity;
import com.bravolio.mail.webContent.PrivacyPolicyActivity;
import com.bravolio.mail.webContent.TermsAndConditionsActivity;
import com.bravolio.mobile.oxmail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21, help, privacy policy, terms and about (opened from the settings' About row): each screen
 * (a WebContentActivity hosting AssetWebContentFragment, or AboutActivity) loads its page from the
 * app's own assets, in the device language (English here), into its web view; the page is there
 * and is an HTML page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContentJobTest {

    @Test
    public void helpLoadsItsAssetPage() throws Exception {
        assertLoads(HelpActivity.class, "help");
    }

    @Test
    public void privacyPolicyLoadsItsAssetPage() throws Exception {
        assertLoads(PrivacyPolicyActivity.class, "privacy_policy");
    }

    @Test
    public void termsLoadItsAssetPage() throws Exception {
        assertLoads(TermsAndConditionsActivity.class, "terms_conditions");
    }

    @Test
    public void aboutFromTheSettingsLoadsItsAssetPage() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.preferences);
        Preference about = screen.findPreference(settings.getString(R.string.settings_general_about_key));
        // the user taps the About row
        assertTrue(about.getOnPreferenceClickListener().onPreferenceClick(about));
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertLoads(Robolectric.buildActivity(AboutActivity.class, open).setup().get(), "about");
    }

    private static void assertLoads(Class<? extends Activity> screenClass, String folder) throws Exception {
        assertLoads(Robolectric.buildActivity(screenClass).setup().get(), folder);
    }

    private static void assertLoads(Activity screen, String folder) throws Exception {
        WebView web = screen.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        String page = folder + "/en/index.html";
        assertTrue(url, url != null && url.startsWith("file:///android_asset/" + page));
        try (InputStream in = screen.getAssets().open(page)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, html.toLowerCase().contains("<html"));
        }
    }
}
