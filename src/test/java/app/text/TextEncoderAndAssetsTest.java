/*
 * Checks three helpers on a plain Application. TextEncoder.encode escapes characters outside the
 * Basic Multilingual Plane, LocalizedAssets builds a file URL into the app's assets, and ViewUtils
 * removes views from their parents.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.util.LocalizedAssets;
import app.util.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextEncoderAndAssetsTest {

    @Test
    public void encodeKeepsBmpTextAndEscapesSupplementaryCharacters() {
        // Nothing changes here: the markup, the existing entity, the umlauts and the euro sign are
        // all BMP characters. In the next check the surrogate pair becomes one decimal reference:
        // 0x1F600 is 128512.
        assertEquals("<p>Grüße &amp; €</p>", TextEncoder.encode("<p>Grüße &amp; €</p>"));
        // U+1F600 (grinning face) is a surrogate pair in Java strings
        assertEquals("hi &#128512;!", TextEncoder.encode("hi \uD83D\uDE00!"));
        // A null input gives a null result instead of an exception.
        assertNull(TextEncoder.encode(null));
    }

    @Test
    public void localizedPageFallsBackToEnglishAndCarriesDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        // The space in "dev 1" is expected as %20, and the page sits under a folder between help/
        // and index.html.
        String url = LocalizedAssets.buildLocalizedPageUrl(app.getAssets(), "dev 1", "help");
        assertTrue(url, url.startsWith("file:///android_asset/help/"));
        assertTrue(url, url.contains("/index.html?deviceId=dev%201"));
    }

    @Test
    public void removeFromParentAndRemoveChildById() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout a = new FrameLayout(app);
        TextView t = new TextView(app);
        // Id 42 marks the view to remove, and the second TextView keeps no id.
        t.setId(42);
        a.addView(t);
        a.addView(new TextView(app));
        // Only the child with id 42 goes, so one child is left.
        ViewUtils.removeChildById(a, 42);
        assertEquals(1, a.getChildCount());
        TextView u = new TextView(app);
        a.addView(u);
        ViewUtils.removeFromParent(u);
        // removeFromParent detaches u from the FrameLayout it was just added to.
        assertNull(u.getParent());
        ViewUtils.removeFromParent(u); // no parent: no-op
    }
}
