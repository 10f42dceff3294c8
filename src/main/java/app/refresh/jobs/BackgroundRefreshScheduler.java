/*
 * Books a single run of "BackgroundRefreshJob" exactly intervalMillis from now.
 * setUpdateCurrent(true) replaces any pending request that has the same tag.
 */
package app.refresh.jobs;

import com.evernote.android.job.JobRequest;

public class BackgroundRefreshScheduler {
    final long intervalMillis;

    public BackgroundRefreshScheduler(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void schedule() {
        new JobRequest.Builder("BackgroundRefreshJob").setExact(intervalMillis).setUpdateCurrent(true).build().schedule();
    }

}
