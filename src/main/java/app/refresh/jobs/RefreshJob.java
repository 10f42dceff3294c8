/*
 * A job that refreshes folder counts while holding a wake lock and decides its result only after
 * the loader's callback fires. runJob fills the fields, then starts the wake-lock loader with a
 * callback that opens a one-count latch. It also registers a presenter listener that stores the
 * folder controller and asks it to refresh counts. onRunJob runs the base execution, waits on the
 * latch, and then turns the stored controller's load states into the result.
 */
package app.refresh.jobs;

import com.evernote.android.job.Job;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesController.LoadType;

import app.di.ServiceLocator;
import app.folder.presenter.FolderPresenter;
import app.job.AbstractJob;
import d.j.a.wakelock.WakeLockLoader;

import app.state.LoadState;
import app.state.StateDispatcher;

import timber.log.Timber;

import java.util.concurrent.CountDownLatch;

public class RefreshJob extends AbstractJob {
    WakeLockLoader refresher;
    FolderEnvelopesController folder;
    /**
     * Single-count latch, released once by the refresher's callback. onRunJob blocks on it after
     * the base execution.
     */
    CountDownLatch latch = new CountDownLatch(1);

    private void awaitRefresh() {
        try {
            // If the thread is interrupted, the wait ends quietly, and the result is computed from
            // whatever state exists at that moment.
            latch.await();
        } catch (InterruptedException ignored) {
            // Do nothing
        }
    }

    private void releaseLatch() {
        latch.countDown();
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Job.Result result = super.onRunJob(params);
        // A FAILURE from the base execution is returned at once without waiting on the latch.
        if (Job.Result.FAILURE.equals(result)) {
            return result;
        } else {
            awaitRefresh();
            result = computeResult();
            Timber.v("finished job " + RefreshJob.class.getSimpleName() + " with result " + result);
            return result;
        }
    }

    @Override
    protected Job.Result runJob(Job.Params params) {
        Timber.v("started job " + RefreshJob.class.getSimpleName());
        ServiceLocator.getInstance().injectNetworkTarget3(this);
        // onRunJob waits until this callback has counted the latch down.
        refresher.acquire(this::releaseLatch);
        new FolderPresenter().setListener((__, folder) -> {
            // The controller is stored so that computeResult can read its load states after the
            // latch opens.
            this.folder = folder;
            folder.refreshCounts();
        });
        return null;
    }

    public Job.Result computeResult() {
        FolderEnvelopesController folder = this.folder;
        // If no controller has been delivered by the time the latch opens, the result is FAILURE.
        if (folder == null) {
            return Job.Result.FAILURE;
        }
        StateDispatcher<LoadType> dispatcher = folder.getListeners();
        boolean refreshSucceeded = dispatcher.isInState(LoadType.REFRESH, LoadState.SUCCESS);
        boolean pageSucceeded = dispatcher.isInState(LoadType.PAGE, LoadState.SUCCESS);
        // SUCCESS requires both REFRESH and PAGE to be in SUCCESS. Any other mix, such as REFRESH
        // succeeding while PAGE does not, gives RESCHEDULE.
        if (refreshSucceeded && pageSucceeded) {
            return Job.Result.SUCCESS;
        } else {
            return Job.Result.RESCHEDULE;
        }
    }
}
