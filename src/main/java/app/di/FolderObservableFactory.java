package app.di;

import com.bravolio.mail.folder.FolderEnvelopesController.LoadType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link TestMockModule#mockFolderLoadTypeDispatcher()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FolderObservableFactory
    implements Factory<app.state.StateDispatcher<LoadType>> {
  private final TestMockModule module;

  public FolderObservableFactory(TestMockModule module) {
    this.module = module;
  }

  @Override
  public app.state.StateDispatcher<LoadType> get() {
    // Calls module.mockFolderLoadTypeDispatcher() on every get() with no caching here; a null result fails
    // checkNotNull with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.mockFolderLoadTypeDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<app.state.StateDispatcher<LoadType>> create(TestMockModule module) {
    return new FolderObservableFactory(module);
  }
}
