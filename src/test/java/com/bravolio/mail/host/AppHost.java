package com.bravolio.mail.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (not part of the default test run): Robolectric creates OxMail from the
 * manifest, the host puts its device stand-ins in place (HostDevice: key store, Play services
 * package; SQLCipher's loadLibs through ShadowSqlCipherDatabase), then it launches StartActivity
 * as the launcher would, follows every activity the app starts, and writes a PNG of each screen
 * (Robolectric's native graphics) to target/screens/ (or -Dhost.screens=DIR).
 * Run: mvn -B -ntp test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static final int MAX_SCREENS = 10;
    private static final long WAIT_FOR_NEXT_MS = Long.getLong("host.waitMillis", 5000L);

    private final File screens = new File(System.getProperty("host.screens", "target/screens"));
    private final List<String> shown = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the manifest's application is OxMail", app instanceof OxMail);
        HostDevice.install(app);
        screens.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartActivity.class.getName());
        Activity activity = start(StartActivity.class, launch);

        for (int step = 1; activity != null && step < MAX_SCREENS; step++) {
            Intent next = awaitNextStarted(activity, app);
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = start(type, next);
        }
        System.out.println("AppHost: screens shown " + shown + " -> " + screens.getAbsolutePath());
        assertTrue("no screen was shown", !shown.isEmpty());
    }

    private Activity start(Class<? extends Activity> type, Intent intent) throws IOException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        screenshot(activity.getWindow().getDecorView(), type.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            screenshot(dialog.getWindow().getDecorView(), type.getSimpleName() + "-dialog");
        }
        return activity;
    }

    /** The next activity the screen (or the application context) starts, waiting for background work. */
    private Intent awaitNextStarted(Activity activity, Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_FOR_NEXT_MS;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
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
