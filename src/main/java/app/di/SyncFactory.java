/*
 * Supplies a ConnectionAwareWorker from TestMockModule.mockConnectionAwareWorkerThree and rejects
 * null.
 */
package app.di;

import app.queue.ConnectionAwareWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls mockConnectionAwareWorkerThree, so injections receive whatever instance that
 * method hands back.
 */
public final class SyncFactory implements Factory<ConnectionAwareWorker> {
    private final TestMockModule module;

    public SyncFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<ConnectionAwareWorker> create(TestMockModule module) {
        return new SyncFactory(module);
    }

    @Override
    public ConnectionAwareWorker get() {
        // checkNotNull throws NullPointerException with this message if
        // mockConnectionAwareWorkerThree returns null. Otherwise the result is passed through
        // untouched, since the factory stores only the module.
        return Preconditions.checkNotNull(module.mockConnectionAwareWorkerThree(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
