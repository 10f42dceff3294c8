/*
 * Provides FolderDtoDao to Dagger from TestMockModule.mockFolderDao(). get() calls the module
 * every time, keeps nothing, and turns a null answer into NullPointerException.
 */
package app.di;

import com.bravolio.mail.dto.FolderDtoDao;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MockFolderDtoDaoFactory implements Factory<FolderDtoDao> {
  private final TestMockModule module;

  public MockFolderDtoDaoFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public FolderDtoDao get() {
    return Preconditions.checkNotNull(module.mockFolderDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderDtoDao> create(TestMockModule module) {
    return new MockFolderDtoDaoFactory(module);
  }
}
