package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SimpleQueueWorker from mockSimpleQueueWorkerTwo(). FolderCacheFactory yields the same type from
 * mockMailQuery(), so keep each factory tied to its own method.
 */
public final class MockSimpleQueueWorkerFactory implements Factory<app.queue.SimpleQueueWorker> {
    private final TestMockModule module;

    public MockSimpleQueueWorkerFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<app.queue.SimpleQueueWorker> create(TestMockModule module) {
        return new MockSimpleQueueWorkerFactory(module);
    }

    @Override
    public app.queue.SimpleQueueWorker get() {
        app.queue.SimpleQueueWorker result = module.mockSimpleQueueWorkerTwo();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
