package app.refresh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravolio.mail.application.OxMail;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.ServiceLocator;

/**
 * Issue 16: the background refresh schedule as OxMail runs it. OxMail comes from the manifest, so
 * its onCreate has made the JobManager and called the component's scheduler (startJobScheduler).
 * As written the schedule is an exact one-shot at the interval that BackgroundRefreshJob renews on
 * every run (update-current), not an android-job periodic request; the component's default is the
 * disabled scheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshScheduleTest {
    private static final String TAG = "BackgroundRefreshJob";

    @After
    public void cancelTag() {
        // android-job's JobManager is a process singleton and outlives each test's application
        JobManager.instance().cancelAllForTag(TAG);
    }

    @Test
    public void asJoinedTheAppsSchedulerIsDisabledAndQueuesNothing() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OxMail);
        BackgroundRefreshJob job = new BackgroundRefreshJob();
        ServiceLocator.getInstance().injectNetworkTarget8(job);
        assertTrue(job.scheduler instanceof DisabledBackgroundRefreshScheduler);

        job.scheduler.schedule();
        assertTrue(JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty());
    }

    @Test
    public void anIntervalSchedulerKeepsOneExactRequestAtItsInterval() {
        long interval = TimeUnit.MINUTES.toMillis(30);
        BackgroundRefreshScheduler scheduler = new BackgroundRefreshScheduler(interval);
        scheduler.schedule();
        scheduler.schedule(); // as BackgroundRefreshJob does on each run

        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertFalse(request.isPeriodic());
        assertTrue(request.isExact());
        assertEquals(interval, request.getStartMs());
        assertEquals(interval, request.getEndMs());
        assertTrue(request.isUpdateCurrent());
    }
}
