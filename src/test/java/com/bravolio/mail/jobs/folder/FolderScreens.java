package com.bravolio.mail.jobs.folder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.login.setup.SetupActivity;
import com.bravolio.mail.start.StartActivity;
import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.mailbackend.MailBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The user pulls the shown list down to refresh it; returns the texts the screen showed until the refresh ended. */
    public static Set<String> pullToRefresh(FolderActivity screen) throws Exception {
        SwipeRefreshLayout pull = screen.findViewById(R.id.refresh);
        assertTrue("pull to refresh is on", pull.isEnabled());
        // as the layout does when the user lets go past the threshold
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        Set<String> shown = new HashSet<>();
        JobsFixture.await("the refresh", () -> {
            shown.addAll(texts(screen.getWindow().getDecorView()));
            return !pull.isRefreshing();
        });
        return shown;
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

    /**
     * The folder screen as the start opens it for a logged-in user: the launcher's StartActivity
     * starts the setup screen; the user skips the tutorial and confirms the analytics notice (the
     * contacts permission was allowed on the device before), the setup hands its result back and
     * the start opens FolderActivity.
     */
    static ActivityController<FolderActivity> openFromStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ActivityController<StartActivity> launcher = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowActivity start = shadowOf(launcher.get());
        ShadowActivity.IntentForResult setup = start.getNextStartedActivityForResult();
        assertNotNull("the start opened no setup screen", setup);
        ActivityController<SetupActivity> steps = Robolectric.buildActivity(SetupActivity.class, setup.intent).setup();
        JobsFixture.await("the setup steps", () -> {
            View skip = steps.get().findViewById(R.id.tutorial_skip);
            if (skip != null && skip.isShown()) {
                skip.performClick();
            }
            Dialog notice = ShadowDialog.getLatestDialog();
            if (notice instanceof MaterialDialog && notice.isShowing()) {
                ((MaterialDialog) notice).getActionButton(DialogAction.POSITIVE).performClick();
            }
            return steps.get().isFinishing();
        });
        steps.pause().stop().destroy();
        start.receiveResult(setup.intent, shadowOf(steps.get()).getResultCode(), shadowOf(steps.get()).getResultIntent());
        Intent folders = start.getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), folders.getComponent().getClassName());
        launcher.pause().stop().destroy();
        return Robolectric.buildActivity(FolderActivity.class, folders).setup();
    }

    /** The ids of the mails in one of alice's folders on the stand-in, newest first (v1/mails/stubs). */
    static List<String> standInMailIds(MailBackend backend, String folderId) throws Exception {
        List<String> ids = new ArrayList<>();
        Matcher id = Pattern.compile("\\{\"id\"\\s*:\\s*\"([^\"]+)\"")
                .matcher(asAlice(backend, "POST", "v1/mails/stubs", "{\"folderId\":\"" + folderId + "\",\"threaded\":false}"));
        while (id.find()) {
            ids.add(id.group(1));
        }
        return ids;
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
