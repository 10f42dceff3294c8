/*
 * Dagger Factory whose get() returns TestMockModule.mockFolderTree() each time and throws
 * NullPointerException with the shown message if that method ever returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FolderServiceMockFactory implements Factory<com.bravolio.mail.folder.FolderMailStore> {
  private final TestMockModule module;

  public FolderServiceMockFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<com.bravolio.mail.folder.FolderMailStore> create(TestMockModule module) {
    return new FolderServiceMockFactory(module);
  }

  @Override
  public com.bravolio.mail.folder.FolderMailStore get() {
    // This is a deep-stubbed mock that is created anew on each call, so anything stubbed on one
    // get() result is missing from the next.
    com.bravolio.mail.folder.FolderMailStore result = module.mockFolderTree();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
