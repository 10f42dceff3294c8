/*
 * A scheduler whose schedule does nothing, so the background refresh job is never booked through
 * it.
 */
package app.refresh.jobs;

public class DisabledBackgroundRefreshScheduler extends BackgroundRefreshScheduler {
    public DisabledBackgroundRefreshScheduler() {
        super(Integer.MAX_VALUE);
    }

    @Override
    public void schedule() {
        // Do nothing
    }
}
