package com.bravolio.mail.jobs.folder;

import android.app.Activity;
import android.content.Intent;

import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesController.LoadType;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.notification.PushCooldownScheduler;
import com.bravolio.mail.start.StartActivity;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import app.state.LoadState;
import app.state.StateDispatcher;
import d.j.a.wakelock.WakeLockLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The refresh job (jobs.md: RefreshJob, scheduled through RefreshJobScheduler by RetryPolicy.onRetry
 * with exponential backoff, and by PushCooldownScheduler on a background refresh while the app's
 * queues are idle) as android-job runs it: it holds the wake lock
 * (WakeLockLoader), gets the primary inbox from app.folder.presenter.FolderPresenter and runs its
 * delta refresh (FolderEnvelopesController.refreshCounts, v1/mails/stubs/new), so a mail that
 * reached the stand-in since the inbox was listed comes into the inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshJobTest {
    private static final String TAG = "RefreshJob";
    private JobsFixture fixture;

    @After
    public void tearDown() {
        JobManager.instance().cancelAllForTag(TAG);
        fixture.stop();
    }

    @Test
    public void theScheduledRefreshBringsANewMailIntoTheInbox() throws Exception {
        fixture = new JobsFixture();
        // the user has opened the app from the launcher (its login screen joins the app's push
        // subscription) and logged in
        Intent login = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup().destroy();
        fixture.logIn().loadAccounts();
        // a delta refresh needs a stored latest mail (DeltaStateLoader), so the inbox holds one
        fixture.seedMail("First", "<p>first</p>");
        FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        FolderEnvelopesController inbox = folders.getController(fixture.inbox().getId());
        StateDispatcher.Listener<LoadType> screen = (sender, type, state, error) -> { };
        for (LoadType type : LoadType.values()) {
            inbox.getListeners().addContextListener(type, screen);
        }
        inbox.refresh();
        await(inbox, LoadType.REFRESH);
        inbox.loadPage(inbox.currentRefreshStats());
        await(inbox, LoadType.PAGE);
        fixture.seedMail("Arrived later", "<p>later</p>");

        // as on a device a while later, the app's queues have gone idle (its push subscription included)
        WakeLockLoader queues = JobsFixture.provided("wakeLockLoaderFactoryProvider");
        JobsFixture.await("the app's queues idle", queues::canRelease);
        // a background refresh (a push, the background refresh job, a hint) asks the app's cooldown
        // scheduler, which then starts the refresh job at once rather than a later hint
        PushCooldownScheduler cooldown = JobsFixture.provided("notificationFactoryProvider");
        cooldown.onPush();
        // SUCCESS only once the delta refresh and the inbox's page both succeeded (computeResult)
        assertEquals(Job.Result.SUCCESS, runScheduledJob());

        inbox.getListeners().resetContext(LoadType.QUERY);
        inbox.getListeners().addContextListener(LoadType.QUERY, screen);
        inbox.queryEnvelopes(inbox.currentRefreshStats(), inbox.currentPageKey());
        await(inbox, LoadType.QUERY);
        List<String> titles = new ArrayList<>();
        for (FolderCounters item : inbox.getEnvelopes()) {
            titles.add(item.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Arrived later"));
    }

    /** Runs the pending RefreshJob on a thread of its own, as android-job's platform service does. */
    private Job.Result runScheduledJob() throws Exception {
        java.util.Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(TAG);
        assertEquals(1, requests.size());
        int jobId = requests.iterator().next().getJobId();
        ExecutorService platform = Executors.newSingleThreadExecutor();
        Future<Job.Result> run = platform.submit(() -> {
            JobProxy.Common common = new JobProxy.Common(org.robolectric.RuntimeEnvironment.getApplication(), new JobCat("RefreshJobTest"), jobId);
            return common.executeJobRequest(common.getPendingRequest(true, true), null);
        });
        JobsFixture.await("the refresh job", run::isDone);
        platform.shutdown();
        return run.get();
    }

    private static void await(FolderEnvelopesController inbox, LoadType type) throws InterruptedException {
        JobsFixture.await(type.toString(), () -> {
            if (inbox.getListeners().isInState(type, LoadState.FAIL)) {
                throw new AssertionError(type + " failed", inbox.getListeners().getError(type));
            }
            // a page batch appended after the query marks QUERY loading again; isLoaded is the query's own
            return inbox.getListeners().isInState(type, LoadState.SUCCESS) || (type == LoadType.QUERY && inbox.isLoaded());
        });
    }
}
