/*
 * Exposes the test module's FolderNavigator through dagger's Factory interface and stops with an
 * exception if the module gives null.
 */
package app.di;

import com.bravolio.mail.navigation.FolderNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * FolderNavigator is taken from TestMockModule.mockFolderNavigator on every get, and nothing is cached
 * here.
 */
public final class NavigationFactory implements Factory<FolderNavigator> {
    private final TestMockModule module;

    public NavigationFactory(TestMockModule testMockModule) {
        this.module = testMockModule;
    }

    /**
     * Like the constructor, this only keeps the module and calls nothing on it.
     */
    public static Factory<FolderNavigator> create(TestMockModule testMockModule) {
        return new NavigationFactory(testMockModule);
    }

    @Override
    public FolderNavigator get() {
        FolderNavigator mockFolderNavigator = this.module.mockFolderNavigator();
        // mockFolderNavigator returning null makes this throw NullPointerException with the
        // message below.
        Preconditions.checkNotNull(mockFolderNavigator, "Cannot return null from a non-@Nullable @Provides method");
        return mockFolderNavigator;
    }
}
