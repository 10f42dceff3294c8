package app.queue;

import app.loader.LoadRequest;
import app.loader.LoaderConfig;
import app.loader.TaskLoader;

public class QueueWorker extends TaskLoader {
    /**
     * Static and shared by every worker in the process. Nothing in this class removes workers from
     * it.
     */
    private static WorkerQueue sharedQueue = new WorkerQueue();

    // Every worker registers itself in the shared queue.
    public QueueWorker() {
        sharedQueue.add(this);
    }

    /**
     * A new listener first gets onAttach for every worker that already exists.
     */
    public static void addQueueListener(WorkerQueue.QueueListener listener) {
        sharedQueue.addListener(listener);
    }

    public static WorkerQueue getSharedQueue() {
        return sharedQueue;
    }

    public static void removeQueueListener(WorkerQueue.QueueListener listener) {
        sharedQueue.removeListener(listener);
    }

    // Execute a request and wait for it to complete. Must not be called from this worker's own thread.
    public <Result> Result queueAndWait(LoadRequest<Result> action) {
        // Waiting on the owner thread would block the thread that must run the request.
        if (this.isOwnerThread())
            throw new IllegalStateException("queueAndWait() is called from a Worker in the same queue");

        return load(action)
            .toBlocking()
            .single();
    }

    /**
     * Registers after super(config), so listeners receive an already configured worker.
     */
    public QueueWorker(LoaderConfig config) {
        super(config);
        sharedQueue.add(this);
    }
}
