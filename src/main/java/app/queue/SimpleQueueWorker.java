/*
 * Its config goes to QueueWorker, which enrolls it in the shared queue.
 */
package app.queue;

import app.loader.LoaderConfig;

public class SimpleQueueWorker extends QueueWorker {
    public SimpleQueueWorker(LoaderConfig config) {
        super(config);
    }
}
