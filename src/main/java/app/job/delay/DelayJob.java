/*
 * Schedules one exact-time job per call under the subclass's tag, with the wait taken from an
 * ExponentialBackoff and the backoff saved into the job's extras so the job can restore it.
 * cancelJob removes every job with that tag.
 */
package app.job.delay;

import app.job.backoff.ExponentialBackoff;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

public abstract class DelayJob {
  public void scheduleDelayJob(ExponentialBackoff backoff) {
    long delay = backoff.nextDelay();
    com.evernote.android.job.util.support.PersistableBundleCompat backoffState = ExponentialBackoff.save(backoff);
    String jobTag = getJobTag();

    timber.log.Timber.v("scheduling delay: " + jobTag + " : " + delay + " ms");
    JobRequest.Builder jobBuilder = new JobRequest.Builder(jobTag);
    jobBuilder.setExact(delay);
    jobBuilder.setExtras(backoffState);
    jobBuilder.build().schedule();
  }

  public void cancelJob() {
    JobManager.instance().cancelAllForTag(getJobTag());
  }

  public abstract String getJobTag();

}
