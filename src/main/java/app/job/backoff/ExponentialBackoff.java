/*
 * Tracks a retry delay that doubles after each use up to a cap, and can write the delay and cap
 * into a PersistableBundleCompat and build a new instance back from one.
 */
package app.job.backoff;

import java.util.concurrent.TimeUnit;

public class ExponentialBackoff {

    public static final long DEFAULT_INITIAL_DELAY = TimeUnit.SECONDS.toMillis(1);
    public static final long DEFAULT_MAX_DELAY = TimeUnit.SECONDS.toMillis(32);
    long currentDelay;
    long maxDelay;

    public ExponentialBackoff() {
        this(DEFAULT_INITIAL_DELAY, DEFAULT_MAX_DELAY);
    }

    public ExponentialBackoff(long delayMilliseconds, long maxDelay) {
        this.currentDelay = delayMilliseconds;
        this.maxDelay = maxDelay;
    }

    private long doubleDelay(long currentDelay) {
        // Math.min holds the delay at the cap once reached; with defaults nextDelay returns 1000,
        // 2000, 4000, 8000, 16000, 32000, 32000 ms.
        return Math.min(maxDelay, currentDelay * 2);
    }

    public static ExponentialBackoff restore(com.evernote.android.job.util.support.PersistableBundleCompat extras) {
        // Missing keys fall back to the defaults, so an empty bundle gives a fresh 1 s start with
        // a 32 s cap.
        long currentDelay = extras.getLong("EXTRA_TIME", DEFAULT_INITIAL_DELAY);
        long currentDelayMaximum = extras.getLong("EXTRA_TIME_MAXIMUM", DEFAULT_MAX_DELAY);
        return new ExponentialBackoff(currentDelay, currentDelayMaximum);
    }

    public static com.evernote.android.job.util.support.PersistableBundleCompat save(ExponentialBackoff input) {
        com.evernote.android.job.util.support.PersistableBundleCompat extras = new com.evernote.android.job.util.support.PersistableBundleCompat();
        extras.putLong("EXTRA_TIME", input.currentDelay);
        extras.putLong("EXTRA_TIME_MAXIMUM", input.maxDelay);
        return extras;
    }

    public long nextDelay() {
        long currentValue = currentDelay;
        currentDelay = doubleDelay(currentDelay);
        return currentValue;
    }

    public void reset() {
        // Goes back to the 1 s default, not to a custom initial delay given to the constructor;
        // the cap is left unchanged.
        currentDelay = DEFAULT_INITIAL_DELAY;
    }
}
