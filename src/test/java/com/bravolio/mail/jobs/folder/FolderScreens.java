package com.bravolio.mail.jobs.folder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.mailbackend.MailBackend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the folder, reading, action and settings jobs read off the screens (shown texts, a tap on a row) and off the stand-in. */
public final class FolderScreens {
    private FolderScreens() {
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the row showing the text as a user would (its nearest clickable view). */
    public static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("no row " + text + " in " + texts(root), found);
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        assertTrue(found.performClick());
    }

    /** The list row (the RecyclerView's child) showing the text. */
    public static View row(View root, String text) {
        View found = find(root, text);
        assertNotNull("no row " + text + " in " + texts(root), found);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The folder screen as the start opens it after login (CLEAR_TOP, FORCE_OPEN_INBOX). */
    public static ActivityController<FolderActivity> open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FolderActivity.class);
        start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start.putExtra("FORCE_OPEN_INBOX", false);
        return Robolectric.buildActivity(FolderActivity.class, start).setup();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** alice's folder ids as the stand-in lists them (v1/folders/mail). */
    static List<String> standInFolderIds(MailBackend backend) throws Exception {
        List<String> ids = new ArrayList<>();
        Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"parentId\"")
                .matcher(asAlice(backend, "GET", "v1/folders/mail", null));
        while (id.find()) {
            ids.add(id.group(1));
        }
        return ids;
    }

    /** A call to the stand-in's api-facade as alice, in a session of her own. */
    static String asAlice(MailBackend backend, String method, String path, String json) throws Exception {
        String[] alice = JobsFixture.standInLogin(backend, "alice@example.org", "secret");
        return JobsFixture.standInCall(backend, method, "/services/api-facade/" + path, alice, "application/json", json);
    }

}
