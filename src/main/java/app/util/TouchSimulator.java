/*
 * Fakes a tap on a view by building a down and an up MotionEvent at the same coordinates and
 * dispatching both after a fixed delay.
 */
package app.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class TouchSimulator {
    private static int PRESS_DURATION_MS = 50;
    private static int DEFAULT_DELAY_MS = 50;
    private static int POST_DELAY_MS = 100;

    public static void tap(int x, int y, View view) {
        tapAfterDelay(x, y, view, DEFAULT_DELAY_MS);
    }

    /**
     * The down event is stamped from now to now+50 ms, and the up event starts delay ms after the
     * down event. With delay 50, down starts at t and up starts at t+50.
     */
    public static void tapAfterDelay(int x, int y, View view, int delay) {
        final Calendar c = Calendar.getInstance();
        final long downTime = c.getTimeInMillis();
        final long eventTime = downTime + PRESS_DURATION_MS;

        final MotionEvent motionEventDown = MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_DOWN,
                x,
                y,
                0
        );
        final long upTime = downTime + delay;
        final MotionEvent motionEventUp = MotionEvent.obtain(
                upTime,
                upTime + PRESS_DURATION_MS,
                MotionEvent.ACTION_UP,
                x,
                y,
                0
        );

        // The handler binds to the calling thread's looper, so the events are dispatched 100 ms
        // later on that thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.dispatchTouchEvent(motionEventDown);
                view.dispatchTouchEvent(motionEventUp);
            }
        }, POST_DELAY_MS);
    }

    public static void tapAtEvent(MotionEvent ev, View view) {
        // The float coordinates are truncated toward zero, so 12.9 becomes 12.
        tapAfterDelay((int) ev.getX(), (int) ev.getY(), view, DEFAULT_DELAY_MS);
    }
}
