package app.loader;

import app.state.executor.StorageBackend;

/**
 * Supplies the schedulers and state backend a TaskLoader is built with.
 */
public interface LoaderConfig {

    n.e_2 getSubscribeScheduler();

    n.e_2 getObserveScheduler();

    StorageBackend createDispatcher();
}
