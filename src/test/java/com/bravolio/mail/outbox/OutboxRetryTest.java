/*
 * Schedules the outbox retry job through OutboxDelayJobTag on a JobManager created for the
 * Robolectric application, then reads the requests back by the tag "OutboxDelayJob". It checks
 * that the first retry starts after 1000 ms and is exact. It then restores the back-off from the
 * request's extras, reschedules with it and expects 2000 ms, and finally checks that cancelJob
 * leaves no request.
 */
package com.bravolio.mail.outbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.job.backoff.ExponentialBackoff;
import app.job.delay.OutboxDelayJobTag;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OutboxRetryTest {

  @Test
  public void eachRetryIsScheduledLaterAndCarriesTheNextDelayUntilCancelled() {
    JobManager manager = JobManager.create(RuntimeEnvironment.getApplication());
    OutboxDelayJobTag outboxRetry = new OutboxDelayJobTag();

    outboxRetry.scheduleDelayJob(new ExponentialBackoff());
    JobRequest first = only(manager.getAllJobRequestsForTag("OutboxDelayJob"));
    assertEquals(1000, first.getStartMs());
    assertTrue(first.isExact());

    // The job restores its back-off from the extras: the next retry waits twice as long.
    ExponentialBackoff restored = ExponentialBackoff.restore(first.getExtras());
    // Cancelling first leaves only the new request, so only() sees exactly one.
    outboxRetry.cancelJob();
    outboxRetry.scheduleDelayJob(restored);
    JobRequest second = only(manager.getAllJobRequestsForTag("OutboxDelayJob"));
    assertEquals(2000, second.getStartMs());

    outboxRetry.cancelJob();
    assertTrue(manager.getAllJobRequestsForTag("OutboxDelayJob").isEmpty());
  }

  /**
   * Fails unless exactly one request is scheduled, then returns that request.
   */
  private static JobRequest only(Set<JobRequest> requests) {
    assertEquals(1, requests.size());
    return requests.iterator().next();
  }
}
