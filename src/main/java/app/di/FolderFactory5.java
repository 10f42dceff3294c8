package app.di;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Yields SimpleQueueWorker from mockMailStoreTwo(). FolderCacheFactory yields the same type from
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
        app.queue.SimpleQueueWorker result = module.mockMailStoreTwo();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
