package com.bravolio.mail.jobs.read;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravolio.mail.dto.MailDto;
import androidx.core.content.FileProvider;

import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import app.compose.MailPageClient;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11, read a single mail: a mail with an attachment, sent to alice through the app's AppSuite
 * client, is synced by the inbox refresh; MailActivity (opened as FolderActivity opens a single
 * mail) shows its header, loads its body (v1/mails/complete) into the mail web view, and a tap on
 * the attachment downloads it from the stand-in into the disk cache (the host's disk has room) and
 * offers it through DiskLruFileProvider. MailPagerActivity, opened from a conversation's card, is
 * in ReadConversationJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMailJobTest {
    static final String SUBJECT = "Quarterly figures";
    static final String BODY = "<p>Revenue is <b>up</b> again.</p>";
    static final String REPORT = "Revenue 2026: 4.2m\n";

    private JobsFixture fixture;

    @After
    public void tearDown() throws Exception {
        if (fixture != null) {
            fixture.stop();
        }
        // FileProvider keeps its roots per authority in a static map; they name this test's data
        // directory, which the next test in the JVM does not have
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void mailActivityShowsTheMailAndOpensItsAttachment() throws Exception {
        fixture = ReadFixture.start(SUBJECT, BODY, "report.txt", REPORT);
        Folder inbox = fixture.inbox();
        MailDto mail = ReadFixture.syncedMail(inbox);

        Intent intent = ReadFixture.mailIntent(inbox, mail);
        Activity screen = Robolectric.buildActivity(MailActivity.class, intent).setup().get();
        assertShowsMail(screen);
        // once the mail has loaded, the body's progress bar is gone
        JobsFixture.await("the body's progress bar hidden", () -> !screen.findViewById(R.id.mail_body_progress_bar).isShown());

        // a viewer app for text files is installed; the user taps the attachment row
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.TextViewer");
        IntentFilter texts = new IntentFilter(Intent.ACTION_VIEW);
        texts.addCategory(Intent.CATEGORY_DEFAULT);
        texts.addDataScheme("content");
        texts.addDataType("text/*");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        packages.addIntentFilterForActivity(viewer, texts);
        JobsFixture.await("the attachment row", () -> named(screen.getWindow().getDecorView(), "report.txt") != null);
        touch(screen.getWindow().getDecorView(), R.id.attachment_root);
        // the host's disk has room for it: no space error
        assertNull(named(screen.getWindow().getDecorView(), screen.getString(R.string.detail_view_attachment_error_dialog_space)));

        Intent[] chooser = new Intent[1];
        JobsFixture.await("the downloaded attachment offered to a viewer", () -> {
            return (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        Intent open = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        Uri uri = open.getData();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".disklrufileprovider", uri.getAuthority());
        // the viewer reads it through the provider (the descriptor is left open: closing one needs
        // java.io internals the test JVM does not open)
        ParcelFileDescriptor fd = RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(uri, "r");
        assertEquals(REPORT, new String(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The header shows subject and sender; the page gets the server's body once it has loaded. */
    static void assertShowsMail(Activity screen) throws Exception {
        JobsFixture.await("the mail's subject on the screen", () -> {
            TextView subject = screen.findViewById(R.id.mail_header_subject);
            return subject != null && subject.isShown() && SUBJECT.contentEquals(subject.getText());
        });
        JobsFixture.await("the sender on the screen", () -> named(screen.getWindow().getDecorView(), "Alice Example") != null);

        WebView body = JobsFixture.find(screen.getWindow().getDecorView(), WebView.class);
        assertNotNull("the mail web view", body);
        ShadowWebView page = shadowOf(body);
        JobsFixture.await("the body loaded and the page set up", () -> page.getWebViewClient() instanceof MailPageClient);
        assertEquals(screen.getString(R.string.web_url), page.getLastLoadedUrl());
        // the engine finishes loading the page (Robolectric loads none): progress 100, then finished
        page.getWebChromeClient().onProgressChanged(body, 100);
        page.getWebViewClient().onPageFinished(body, page.getLastLoadedUrl());
        JobsFixture.await("the page's init call", () -> String.valueOf(page.getLastEvaluatedJavascript()).contains("mailApi.init("));
        Matcher init = Pattern.compile("mailApi\\.init\\(0, `(.*?)`, ", Pattern.DOTALL).matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), init.find());
        // mail.js turns the entities back into markup (a textarea's value)
        assertEquals(BODY, StringEscapeUtils.unescapeHtml4(init.group(1)));
    }

    /**
     * A tap on a view of the mail's header or footer (by id, in the mail's page): it goes down on
     * the view and up on the mail's web view, which runs its click (MailBodyView.setTouchClickListener).
     */
    static void touch(View page, int id) {
        View view = page.findViewById(id);
        WebView body = JobsFixture.find(page, WebView.class);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A text view showing exactly the text (or the text with a list separator). */
    static TextView named(View view, String text) {
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (shown.equals(text) || shown.equals(text + ",")) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = named(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
