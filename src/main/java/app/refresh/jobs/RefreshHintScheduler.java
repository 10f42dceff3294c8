/*
 * Books a single run of "RefreshHintJob" exactly delayMillis from now, replacing any pending
 * request that has that tag.
 */
package app.refresh.jobs;

import com.evernote.android.job.JobRequest;

public class RefreshHintScheduler {
    public void schedule(long delayMillis) {
        new JobRequest.Builder("RefreshHintJob")
                .setUpdateCurrent(true)
                .setExact(delayMillis)
                .build()
                .schedule();
    }
}
