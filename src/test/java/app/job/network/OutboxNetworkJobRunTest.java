package app.job.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravolio.mail.application.OxMail;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.ServiceLocator;

/**
 * Issue 5: a job made by the creator OxMail.registerJobCreators installs runs under android-job.
 * OxMail comes from the manifest; the job is scheduled by the app's own scheduler (from the
 * component) and run by android-job's executor the way its platform services run a due job.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxNetworkJobRunTest {
    private static final String TAG = "OutboxNetworkJob";

    @Test
    public void theScheduledOutboxNetworkJobRunsTheOutboxStoreAndCancelsItsTag() throws Exception {
        OxMail app = (OxMail) RuntimeEnvironment.getApplication();
        // the fields the component gives every OutboxNetworkJob: the shared outbox store, the scheduler
        OutboxNetworkJob fields = new OutboxNetworkJob();
        ServiceLocator.getInstance().injectNetworkTarget4(fields);
        assertFalse(fields.store.isExecuted());

        fields.scheduler.scheduleJob();
        JobManager manager = JobManager.instance();
        Set<JobRequest> requests = manager.getAllJobRequestsForTag(TAG);
        assertEquals(1, requests.size());
        int jobId = requests.iterator().next().getJobId();

        ExecutorService platform = Executors.newSingleThreadExecutor();
        Future<Job.Result> run = platform.submit(() -> {
            JobProxy.Common common = new JobProxy.Common(app, new JobCat("OutboxNetworkJobRunTest"), jobId);
            return common.executeJobRequest(common.getPendingRequest(true, true), null);
        });
        // the job hands its work to the app's main-looper task runner and waits for it
        long end = System.currentTimeMillis() + 10000;
        while (!run.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        platform.shutdown();

        assertEquals(Job.Result.SUCCESS, run.get());
        assertTrue("the app's OutboxNetworkJob ran the outbox store", fields.store.isExecuted());
        assertTrue("the job cancels the pending jobs of its tag", manager.getAllJobRequestsForTag(TAG).isEmpty());
    }
}
