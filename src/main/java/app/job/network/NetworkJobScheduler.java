/*
 * Schedules and cancels the job for the subclass's tag through the job library's JobRequest and
 * JobManager. scheduleJob asks for a daily periodic run that needs a connected network; cancelJob
 * logs a count only when at least one job was cancelled.
 */
package app.job.network;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public abstract class NetworkJobScheduler {
  /**
   * Equals 86,400,000 ms, used as the periodic interval.
   */
  public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * Schedules the job for this tag; it needs a connected network.
     */
    public void scheduleJob() {
        String jobTag = getJobTag();
        timber.log.Timber.v("scheduling network job: " + jobTag);
        JobRequest.Builder jobBuilder = new JobRequest.Builder(jobTag);
        jobBuilder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        jobBuilder.setPeriodic(ONE_DAY_MILLIS);
        // Update-current replaces an existing request with the same tag, so repeated calls keep
        // one periodic job.
        jobBuilder.setUpdateCurrent(true);
        jobBuilder.build().schedule();
    }

    public void cancelJob() {
        int cancelCount = JobManager.instance().cancelAllForTag(getJobTag());
        if (cancelCount > 0) {
            timber.log.Timber.v("cancelled " + cancelCount + " jobs: " + getJobTag());
        }
    }

    protected abstract String getJobTag();

}
