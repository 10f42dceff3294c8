package app.loader;

import app.state.executor.StorageBackend;
import app.state.executor.impl.DefaultStorageBackend;

public class ExecutorLoaderConfig implements LoaderConfig {
    /**
     * Both scheduler getters use the same call, and the dispatcher needs no handler.
     */
    @Override
    public n.e_2 getSubscribeScheduler() {
        return n.o.a_2.c();
    }

    @Override
    public n.e_2 getObserveScheduler() {
        return n.o.a_2.c();
    }

    @Override
    public StorageBackend createDispatcher() {
        return new DefaultStorageBackend();
    }
}
