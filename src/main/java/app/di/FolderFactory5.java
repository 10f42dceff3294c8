package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SimpleQueueWorker from mockSimpleQueueWorkerTwo(). FolderCacheFactory yields the same type from
 * mockMailQuery(), so keep each factory tied to its own method.
 */
public final class FolderFactory5 implements Factory<app.queue.SimpleQueueWorker> {
    private final TestMockModule module;

    public FolderFactory5(TestMockModule module) {
        this.module = module;
    }

    public static Factory<app.queue.SimpleQueueWorker> create(TestMockModule module) {
        return new FolderFactory5(module);
    }

    @Override
    public app.queue.SimpleQueueWorker get() {
        app.queue.SimpleQueueWorker result = module.mockSimpleQueueWorkerTwo();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
