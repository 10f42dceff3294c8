/*
 * Each test gets an activity and hands it to assertLoads. Help and privacy policy are built
 * directly by Robolectric. Terms and about are built from the intents their settings entries
 * produce, with a logged-in fixture. assertLoads reads the URL last loaded into the screen's web
 * view and checks its asset prefix. It then opens the same asset file and checks that it holds an
 * html tag.
 */
package com.bravolio.mail.jobs.read;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bravolio.mail.about.AboutActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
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
 * Job 21, help, privacy policy, terms and about (terms and about from their settings entries): each
 * screen (a WebContentActivity hosting AssetWebContentFragment, or AboutActivity) loads its page from
 * the app's own assets, in the device language (English here), into its web view; the page is there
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
    public void termsAndAboutFromTheSettingsEntriesLoadTheirAssetPages() throws Exception {
        // The fixture is logged in and has its accounts loaded before the settings screen is
        // opened from the drawer.
        JobsFixture fixture = new JobsFixture().logIn().loadAccounts();
        try {
            SettingsActivity settings = SettingsScreens.openFromDrawer();
            // The intent returned for the terms entry is what builds the screen, so the activity
            // starts with whatever the entry put into it.
            Intent terms = SettingsScreens.open(settings, R.string.settings_terms_key, TermsAndConditionsActivity.class);
            assertLoads(Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get(), "terms_conditions");
            Intent about = SettingsScreens.open(settings, R.string.settings_general_about_key, AboutActivity.class);
            assertLoads(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), "about");
        } finally {
            // Stopped in finally so that a failed assertion still releases the fixture's state.
            fixture.stop();
        }
    }

    /**
     * For screens that need no extras: a default intent, and setup runs them through create, start
     * and resume so the page load has happened.
     */
    private static void assertLoads(Class<? extends Activity> screenClass, String folder) throws Exception {
        assertLoads(Robolectric.buildActivity(screenClass).setup().get(), folder);
    }

    private static void assertLoads(Activity screen, String folder) throws Exception {
        WebView web = screen.findViewById(R.id.web_view);
        // Robolectric renders nothing; the shadow only records the last URL handed to the web
        // view, or null if none was.
        String url = shadowOf(web).getLastLoadedUrl();
        String page = folder + "/en/index.html";
        assertTrue(url, url != null && url.startsWith("file:///android_asset/" + page));
        // The same relative path opened through the AssetManager is the file the android_asset URL
        // points at; if it is missing, open throws and the test fails.
        try (InputStream in = screen.getAssets().open(page)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Lowercased so that an upper-case HTML tag also passes.
            assertTrue(page, html.toLowerCase().contains("<html"));
        }
    }
}
