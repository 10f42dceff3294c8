/*
 * Immutable pair of clock readings, used to measure time since a saved moment with both clocks.
 * now reads both clocks one after the other; equals and hashCode compare both values, and canEqual
 * lets a subclass refuse equality.
 */
package com.bravolio.mail.credentials.starttime;

import android.os.SystemClock;

/**
 * Wall clock time and elapsed realtime taken at the same moment.
 */
public class StartTime {
    /**
     * Wall-clock milliseconds since the epoch; it can jump when the user or network changes the
     * time.
     */
    final long current;
    /**
     * Milliseconds since boot from elapsedRealtime, counting deep sleep; it restarts at zero on
     * reboot.
     */
    final long elapsed;

    public StartTime(final long current, final long elapsed) {
        this.current = current;
        this.elapsed = elapsed;
    }

    public static StartTime now() {
        final long current = System.currentTimeMillis();
        final long elapsed = SystemClock.elapsedRealtime();
        return new StartTime(current, elapsed);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StartTime;
    }

    @Override
    public String toString() {
        return "StartTime(current=" + this.getCurrent() + ", elapsed=" + this.getElapsed() + ")";
    }

    public long getCurrent() {
        return this.current;
    }

    public long getElapsed() {
        return this.elapsed;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StartTime)) return false;
        final StartTime other = (StartTime) o;
        // Asking the other side keeps equality symmetric if a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getCurrent() != other.getCurrent()) return false;
        if (this.getElapsed() != other.getElapsed()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $current = this.getCurrent();
        // Folds the 64-bit value into an int by XOR of its high and low halves.
        result = result * PRIME + (int)($current >>> 32 ^ $current);
        final long $elapsed = this.getElapsed();
        result = result * PRIME + (int)($elapsed >>> 32 ^ $elapsed);
        return result;
    }
}
