/*
 * Supplies TaskLoader's two schedulers and the backend for its StateDispatcher.
 */
package app.loader;

import app.state.executor.StorageBackend;

public interface LoaderConfig {

    rx.Scheduler getSubscribeScheduler();

    rx.Scheduler getObserveScheduler();

    StorageBackend createDispatcher();
}
