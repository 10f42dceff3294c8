package app.job.network;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public abstract class NetworkJobScheduler {
  /**
   * 86,400,000 ms.
   */
  public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * Schedules the job for this tag; it needs a connected network.
     */
    public void scheduleJob() {
        String jobTag = getJobTag();
        o.a.a_2.h("scheduling network job: " + jobTag);
        JobRequest.Builder jobBuilder = new JobRequest.Builder(jobTag);
        // The job waits until a network connection is available.
        jobBuilder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        jobBuilder.B(ONE_DAY_MILLIS);
        jobBuilder.E(true);
        jobBuilder.v().I();
    }

    public void cancelJob() {
        // Logs only when at least one job was actually cancelled.
        int cancelCount = JobManager.instance().cancelAllForTag(getJobTag());
        if (cancelCount > 0) {
            o.a.a_2.h("cancelled " + cancelCount + " jobs: " + getJobTag());
        }
    }

    protected abstract String getJobTag();

}
