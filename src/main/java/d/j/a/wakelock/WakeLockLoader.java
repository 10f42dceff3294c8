/*
 * Holds a wake lock while shared queue workers have work, and releases it when all are idle or
 * after the five-minute timeout. The first real acquisition registers queueListener and schedules
 * the timeout. queueListener attaches stateListener to each queue that attaches or gains an item.
 * A SUCCESS or FAIL state then checks every queued loader. A release that actually frees the lock
 * runs and clears the pending tasks, unregisters the listener and cancels the timeout.
 */
package d.j.a.wakelock;

import android.content.Context;

import javax.inject.Inject;

import app.di.ServiceLocator;
import app.loader.TaskLoader;
import app.queue.QueueWorker;
import app.queue.WorkerQueue;
import app.state.LoadState;
import app.state.StateDispatcher;

import app.log.TimberLogger;

import java.util.ArrayList;
import java.util.List;

public class WakeLockLoader {

    public interface Task {
        void run();
    }

    @Inject TimeoutScheduler        scheduler;

    WakeLockHolder                  holder;
    /**
     * Tasks are added even while the lock is already held, and run once at the next real release.
     */
    List<WakeLockLoader.Task>       tasks = new ArrayList<>();

    /**
     * Runs on the main thread through TimeoutScheduler and releases regardless of queue state.
     */
    Runnable                        timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            TimberLogger.warn("timeout reached, releasing wakelock");
            releaseWakeLock();
        }
    };

    WorkerQueue.QueueListener queueListener = new WorkerQueue.QueueListener() {
        @Override
        public void onDetach(QueueWorker queue) {
            queue.removeListener(stateListener);
        }

        @Override
        public void onAttach(QueueWorker queue) {
            // The same stateListener is registered both on attach and on each added item.
            queue.addListener(stateListener, false, Integer.MIN_VALUE);
        }

        @Override
        public void onItemAdded(QueueWorker queue) {
            queue.addListener(stateListener, false, Integer.MIN_VALUE);
        }
    };

    StateDispatcher.Listener stateListener = new StateDispatcher.Listener() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, Object snapshot, LoadState state, Throwable throwable) {
            switch (state) {
                // Only terminal states prompt a release check; any other state is ignored.
                case SUCCESS:
                case FAIL: {
                    onLoadDone();
                    break;
                }
            }
        }
    };

    public WakeLockLoader(Context context) {
        ServiceLocator.getInstance().injectUiTarget2(this);

        holder = new WakeLockHolder(context);
    }

    public void acquire() {
        acquire(null);
    }

    public void acquire(Task task) {
        if (task != null) {
            tasks.add(task);
        }

        // Only the call that actually takes the lock registers and schedules, so the timeout
        // counts from the first acquisition, not the latest.
        if (holder.acquire()) {
            registerListener();
            scheduler.schedule(timeoutRunnable);

            TimberLogger.debug("wakelock acquired");
        }
    }

    private void registerListener() {
        QueueWorker.addQueueListener(queueListener);
    }

    private void runPending() {
        for (Task task : tasks) {
            task.run();
        }
    }

    private void releaseWakeLock() {
        // When the lock is not held nothing happens, and pending tasks wait for a later release.
        if (holder.release()) {

            // Tasks run on the releasing thread, before the listener is removed.
            runPending();
            tasks.clear();

            unregisterListener();
            scheduler.cancel(timeoutRunnable);

            TimberLogger.debug("wakelock released");
        }
    }

    private void unregisterListener() {
        QueueWorker.removeQueueListener(queueListener);
    }

    public boolean canRelease() {
        // work on a snapshot so the shared queue is only locked while copying
        List<QueueWorker> copy;
        ArrayList<QueueWorker> queue = QueueWorker.getSharedQueue();
        synchronized(queue) {
            copy = new ArrayList<>(queue);
        }

        // Loaders that left the shared queue since the snapshot are skipped. Only a loader still
        // present and not idle blocks the release, so an empty queue gives true.
        for (TaskLoader loader : copy) {
            boolean present;
            synchronized (queue) {
                present = queue.contains(loader);
            }
            if (present) {
                if (!loader.isIdle()) {
                    return false;
                }
            }
        }

        return true;
    }

    void onLoadDone() {
        if (canRelease()) {
            releaseWakeLock();
        }
    }
}
