/*
 * Plain QueueWorker; constructing one registers it in the shared queue.
 */
package app.queue;

import app.loader.LoaderConfig;

public class DefaultQueueWorker extends QueueWorker {
    public DefaultQueueWorker(LoaderConfig config) {
        super(config);
    }
}
