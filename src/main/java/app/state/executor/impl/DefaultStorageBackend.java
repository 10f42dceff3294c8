package app.state.executor.impl;

import app.state.executor.StorageBackend;

/**
 * A backend without a handler: every task runs on the thread that hands it over.
 */
public class DefaultStorageBackend extends StorageBackend {

    public DefaultStorageBackend() {
        super(null);
    }
}
