/*
 * Books "RefreshJob" to start right away, replacing any pending request with that tag. Retries
 * back off exponentially from a one-minute base.
 */
package app.refresh.jobs;

import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class RefreshJobScheduler {

    /**
     * Equals 60000 ms, and is used as the initial backoff.
     */
    public static final long REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1);

    public void schedule() {
        new JobRequest.Builder("RefreshJob")
                .setBackoffCriteria(REFRESH_INTERVAL_MILLIS, JobRequest.BackoffPolicy.EXPONENTIAL)
                .setUpdateCurrent(true)
                .startNow()
                .build()
                .schedule();
    }

}
