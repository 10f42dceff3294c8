package app.state.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs state changes and callbacks on one thread: the looper of its handler (the main looper for
 * the shared instance). Without a handler every task runs on the calling thread.
 */
public class StorageBackend {

    private static StorageBackend defaultInstance;

    private final Handler handler;

    public StorageBackend(Handler handler) {
        this.handler = handler;
    }

    /**
     * The process-wide backend on the main looper, created on first use.
     */
    public static synchronized StorageBackend getDefault() {
        if (defaultInstance == null) {
            defaultInstance = create();
        }
        return defaultInstance;
    }

    public static StorageBackend getInstance() {
        return getDefault();
    }

    /**
     * A new backend on the main looper.
     */
    public static StorageBackend create() {
        return new StorageBackend(new Handler(Looper.getMainLooper()));
    }

    private boolean isOwnThread() {
        return handler == null || handler.getLooper().getThread() == Thread.currentThread();
    }

    /**
     * Runs the task at once when called on the backend's thread, else posts it there.
     */
    public void execute(Runnable task) {
        if (isOwnThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Always runs the task later on the backend's thread (at once when there is no handler).
     */
    public void post(Runnable task) {
        if (handler == null) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void post(Runnable task, long delayMillis) {
        if (handler == null) {
            task.run();
        } else {
            handler.postDelayed(task, delayMillis);
        }
    }

    /**
     * Runs the task on the backend's thread and returns when it has finished. An exception thrown
     * by the task is rethrown to the caller.
     */
    public void runAndWait(final Runnable task) {
        if (isOwnThread()) {
            task.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<RuntimeException> failure = new AtomicReference<>();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    failure.set(e);
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (failure.get() != null) {
            throw failure.get();
        }
    }
}
