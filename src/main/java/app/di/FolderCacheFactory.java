package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields SimpleQueueWorker from mockSimpleQueueWorker(), while MockSimpleQueueWorkerFactory yields the same type from
 * mockMailStoreTwo(). A null result is refused.
 */
public final class FolderCacheFactory implements Factory<app.queue.SimpleQueueWorker> {
    private final TestMockModule module;

    public FolderCacheFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<app.queue.SimpleQueueWorker> create(TestMockModule module) {
        return new FolderCacheFactory(module);
    }

    @Override
    public app.queue.SimpleQueueWorker get() {
        app.queue.SimpleQueueWorker result = module.mockSimpleQueueWorker();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
