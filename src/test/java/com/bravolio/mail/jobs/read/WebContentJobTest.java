package com.bravolio.mail.jobs.read;

import android.app.Activity;
import android.webkit.WebView;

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
 * Job 21, help, privacy policy and terms: each screen (a WebContentActivity hosting
 * AssetWebContentFragment) loads its page from the app's own assets, in the device language
 * (English here), into its web view; the page is there and is an HTML page.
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

    private static void assertLoads(Class<? extends Activity> screenClass, String folder) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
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
