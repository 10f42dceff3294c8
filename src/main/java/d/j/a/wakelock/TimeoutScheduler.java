/*
 * Runs a given Runnable on the main thread five minutes after schedule is called; cancel removes
 * pending posts of that same Runnable instance.
 */
package d.j.a.wakelock;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class TimeoutScheduler {

    /**
     * Equals 300000 ms.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5);

    private Handler handler;

    public TimeoutScheduler() {
        // The main Looper makes timeouts run on the main thread whichever thread calls schedule.
        handler = new Handler(Looper.getMainLooper());
    }

    public void schedule(Runnable onTimeout) {
        handler.postDelayed(onTimeout, TIMEOUT_MILLIS);
    }

    public void cancel(Runnable onTimeout) {
        handler.removeCallbacks(onTimeout);
    }

}
