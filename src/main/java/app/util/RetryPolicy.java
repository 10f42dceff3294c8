package app.util;

import app.log.TimberLogger;
import app.mail.BackendException;
import app.refresh.jobs.RefreshJobScheduler;

/**
 * Decides whether a failed sync is worth another try and, if so, schedules the refresh job, which
 * retries with exponential back-off.
 */
public class RetryPolicy {

    private final RefreshJobScheduler scheduler;

    public RetryPolicy() {
        this(new RefreshJobScheduler());
    }

    public RetryPolicy(RefreshJobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public boolean shouldRetry(BackendException e) {
        return BackendException.isRetryable(e);
    }

    public void onRetry(Object source) {
        TimberLogger.info("scheduling retry after failed " + source.getClass().getSimpleName());
        scheduler.schedule();
    }
}
