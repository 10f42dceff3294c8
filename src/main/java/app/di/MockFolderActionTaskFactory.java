/*
 * Lets Dagger obtain FolderActionTask from TestMockModule through the Factory interface; the
 * module is fixed at construction and get() is the only place it is used.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds FolderActionTask to TestMockModule.mockFolderActionTask(). Every get() goes back to the
 * module, and a null result is refused.
 */
public final class MockFolderActionTaskFactory implements Factory<com.bravolio.mail.action.FolderActionTask> {
    private final TestMockModule module;

    public MockFolderActionTaskFactory(TestMockModule module) {
        this.module = module;
    }

    public static Factory<com.bravolio.mail.action.FolderActionTask> create(TestMockModule module) {
        return new MockFolderActionTaskFactory(module);
    }

    @Override
    public com.bravolio.mail.action.FolderActionTask get() {
        // The local holds the reference that passes the null check, so that same reference is
        // returned; on null, checkNotNull throws and nothing is returned.
        com.bravolio.mail.action.FolderActionTask result = module.mockFolderActionTask();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
