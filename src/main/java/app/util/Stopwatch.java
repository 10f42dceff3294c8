package app.util;

import android.os.SystemClock;

/**
 * Measures the time since it was created; the name tags the log line.
 */
public class Stopwatch {
    private final String name;
    private final long start;

    public Stopwatch(String name) {
        this.name = name;
        this.start = SystemClock.elapsedRealtime();
    }

    public long elapsedMillis() {
        return SystemClock.elapsedRealtime() - start;
    }

    public void logElapsed() {
        timber.log.Timber.v(name + " took " + elapsedMillis() + " ms");
    }
}
