package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread a moment later, e.g. once a dialog has finished closing.
 */
public final class DelayUtils {

    public static final long DELAY_MILLIS = 300;

    private DelayUtils() {
    }

    public static void runDelayed(Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, DELAY_MILLIS);
    }
}
