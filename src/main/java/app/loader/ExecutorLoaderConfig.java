/*
 * Loader configuration that both runs and observes work on RxJava's io scheduler and gives state
 * updates to a DefaultStorageBackend, so no step is routed to a UI thread.
 */
package app.loader;

import app.state.executor.StorageBackend;
import app.state.executor.impl.DefaultStorageBackend;

public class ExecutorLoaderConfig implements LoaderConfig {
    @Override
    public rx.Scheduler getSubscribeScheduler() {
        return rx.schedulers.Schedulers.io();
    }

    @Override
    public rx.Scheduler getObserveScheduler() {
        return rx.schedulers.Schedulers.io();
    }

    @Override
    public StorageBackend createDispatcher() {
        return new DefaultStorageBackend();
    }
}
