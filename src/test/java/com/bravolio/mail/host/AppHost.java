package com.bravolio.mail.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.start.StartActivity;
import com.bravolio.mobile.oxmail.R;

import app.endpoint.ServerEndpoint;
import standin.mailbackend.MailBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (not part of the default test run): Robolectric creates OxMail from the
 * manifest, the host puts its device stand-ins in place (HostDevice: key store, Play services
 * package, the push token Firebase hands the app; SQLCipher's loadLibs through
 * ShadowSqlCipherDatabase; the encrypted database opened unencrypted through
 * ShadowEncryptedOpenHelper), then it launches StartActivity
 * as the launcher would, follows every activity the app starts, and writes a PNG of each screen
 * (Robolectric's native graphics) to target/screens/ (or -Dhost.screens=DIR).
 * The route needs a server: the host starts the local mail backend stand-in (standin.mailbackend,
 * HTTPS, one user: -Dhost.user / -Dhost.password, default alice@example.org / secret), lets the
 * host's device trust the stand-in's self-signed certificate (JVM trust store, like a CA installed
 * on a phone; the app's TLS setup is untouched), sets the server URL as onboarding does
 * (ServerEndpoint.setBaseUrl with the app's two clients), and on the login screen types the
 * credentials into its fields and presses its button; a setup step after login is skipped with its
 * Skip button, a permission request is allowed; an activity that finishes hands its result to the
 * one that started it; the run ends when FolderActivity shows.
 * Run (in app/): mvn -B -ntp test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static final int MAX_SCREENS = 10;
    private static final long WAIT_FOR_NEXT_MS = Long.getLong("host.waitMillis", 15000L);
    private static final String USER = System.getProperty("host.user", "alice@example.org");
    /** A folder of the stand-in's account that the drawer must list (one of its standard folders). */
    private static final String FOLDER_SHOWN = System.getProperty("host.folder", "Sent");
    private static final String PASSWORD = System.getProperty("host.password", "secret");

    private final File screens = new File(System.getProperty("host.screens", "target/screens"));
    private final List<String> shown = new ArrayList<>();
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the manifest's application is OxMail", app instanceof OxMail);
        HostDevice.install(app);
        screens.mkdirs();
        MailBackend backend = startBackend(app);

        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartActivity.class.getName());
        Activity activity = start(StartActivity.class, launch);
        // the activities still open, each with the intent that started it (for its result)
        Deque<Activity> open = new ArrayDeque<>();
        Map<Activity, Intent> startedBy = new HashMap<>();
        open.push(activity);
        startedBy.put(activity, launch);

        for (int step = 1; activity != null && step < MAX_SCREENS; step++) {
            Intent next = awaitNextStarted(activity, app);
            if (next == null && activity.isFinishing() && open.size() > 1) {
                // it finished without starting another: back to the one below, with its result
                Activity finished = open.pop();
                activity = open.peek();
                System.out.println("AppHost: " + finished.getClass().getName() + " finished, back to " + activity.getClass().getName());
                shadowOf(activity).receiveResult(startedBy.get(finished),
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                if (!activity.isFinishing()) {
                    show(activity);
                }
                continue;
            }
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the system's permission dialog: the user allows
                allowPermissions(activity);
                continue;
            }
            if (next == null || next.getComponent() == null) {
                System.out.println("AppHost: " + activity.getClass().getName() + " shows and starts nothing further" + (next != null ? " it knows (" + next + ")" : ""));
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = start(type, next);
            open.push(activity);
            startedBy.put(activity, next);
            if (activity instanceof FolderActivity) {
                showFolders(activity);
                break;
            }
        }
        backend.stop();
        HostDevice.forgetStandIn();
        System.out.println("AppHost: screens shown " + shown + " -> " + screens.getAbsolutePath());
        assertTrue("no screen was shown", !shown.isEmpty());
        assertTrue("the route ends on the folder screen", activity instanceof FolderActivity);
    }

    /**
     * The folder screen: the account load and the folder sync run on the app's worker threads and
     * report through the main looper, so the host lets both run until the drawer lists the
     * account's folders, then opens the drawer as a user would and takes its picture.
     */
    private void showFolders(Activity activity) throws Exception {
        View drawer = activity.findViewById(R.id.navigation_folder_list);
        assertTrue("the folder screen has its drawer", drawer != null);
        long end = System.currentTimeMillis() + WAIT_FOR_NEXT_MS;
        List<String> texts = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            texts.clear();
            collectTexts(drawer, texts);
            if (texts.contains(FOLDER_SHOWN)) {
                break;
            }
            Thread.sleep(50);
        }
        System.out.println("AppHost: drawer shows " + texts);
        ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(R.id.drawer))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-folders");
        assertTrue("the drawer lists the account's folders (" + FOLDER_SHOWN + "): " + texts, texts.contains(FOLDER_SHOWN));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The stand-in on HTTPS, trusted by the host's device, and its URL set as onboarding sets it. */
    private MailBackend startBackend(Application app) throws Exception {
        MailBackend backend = new MailBackend();
        backend.addUser(USER, PASSWORD, "Alice", "Example");
        backend.start(0, true);
        HostDevice.trustStandIn(backend);
        ServerEndpoint.getInstance().setBaseUrl(backend.getBaseUrl(),
                (app.mail.api.MailService) ReflectionHelpers.getField(app, "keyStore"), (app.network.MailService) ReflectionHelpers.getField(app, "dataStore"));
        return backend;
    }

    /** A runtime permission request (the setup's permission step): the user allows it. */
    private void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A setup step (the tutorial after the first login): press its Skip button, as a user may. */
    private void skipSetupStep(Activity activity) {
        View skip = activity.findViewById(R.id.tutorial_skip);
        if (skip != null && skip.isShown()) {
            skip.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The login screen: type the credentials into its fields by id and press its button. */
    private void logIn(Activity activity, String name) throws IOException {
        View username = activity.findViewById(R.id.login_username);
        View password = activity.findViewById(R.id.login_password);
        View button = activity.findViewById(R.id.login_execute);
        if (username == null || password == null || button == null) {
            return;
        }
        ((TextView) username).setText(USER);
        ((TextView) password).setText(PASSWORD);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), name + "-filled");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity start(Class<? extends Activity> type, Intent intent) throws IOException {
        System.out.println("AppHost: starting " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        show(activity);
        return activity;
    }

    /** The screen as shown (and its dialog), then what the user does on it. */
    private void show(Activity activity) throws IOException {
        Class<? extends Activity> type = activity.getClass();
        screenshot(activity.getWindow().getDecorView(), type.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing() && dialog.getWindow() != null) {
            lastDialog = dialog;
            screenshot(dialog.getWindow().getDecorView(), type.getSimpleName() + "-dialog");
        }
        logIn(activity, type.getSimpleName());
        skipSetupStep(activity);
        allowPermissions(activity);
    }

    /** The next activity the screen (or the application context) starts, waiting for background work. */
    private Intent awaitNextStarted(Activity activity, Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_FOR_NEXT_MS;
        do {
            // the main looper's clock moves on as the host waits, so the app's delayed steps run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null || activity.isFinishing()) {
                return next;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void screenshot(View root, String name) throws IOException {
        int width = root.getWidth();
        int height = root.getHeight();
        if (width == 0 || height == 0) {
            android.util.DisplayMetrics metrics = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            width = root.getWidth();
            height = root.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = String.format(java.util.Locale.US, "%02d-%s.png", shown.size() + 1, name);
        try (OutputStream out = new FileOutputStream(new File(screens, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shown.add(file);
    }
}
