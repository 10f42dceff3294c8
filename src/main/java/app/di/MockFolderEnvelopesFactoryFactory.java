/*
 * Produces FolderEnvelopesFactory for Dagger by calling TestMockModule.mockFolderManager() on each
 * get() and keeping no copy of the result.
 */
package app.di;

import com.bravolio.mail.folder.FolderEnvelopesFactory;

import dagger.internal.Factory;

public final class MockFolderEnvelopesFactoryFactory implements Factory<FolderEnvelopesFactory> {
    private final TestMockModule module;

    public MockFolderEnvelopesFactoryFactory(TestMockModule module) {
        super();
        this.module = module;
    }

    @Override
    public FolderEnvelopesFactory get() {
        FolderEnvelopesFactory provided = module.mockFolderManager();
        // Checked with an explicit if: a null from mockFolderManager throws NullPointerException
        // with the same message the Preconditions-based factories use.
        if (provided == null) {
            throw new NullPointerException(("Cannot return null from a non-@Nullable @Provides method"));
        }
        return provided;
    }

    public static Factory<FolderEnvelopesFactory> create(TestMockModule module) {
        return new MockFolderEnvelopesFactoryFactory(module);
    }
}
