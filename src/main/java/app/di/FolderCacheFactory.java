package app.di;

import e.c.Factory;
import e.c.Preconditions;

/**
 * Yields SimpleQueueWorker from mockMailQuery(), while FolderFactory5 yields the same type from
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
        app.queue.SimpleQueueWorker result = module.mockMailQuery();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
