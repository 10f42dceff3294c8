package app.di;

import com.bravolio.mail.folder.LoadType;

import e.c.Factory;
import e.c.Preconditions;

/**
 * A {@link Factory} implementation for {@link AccountComponent#mockFolderLazy()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FolderObservableFactory
    implements Factory<f.a.b.b_2<LoadType>> {
  private final AccountComponent module;

  public FolderObservableFactory(AccountComponent module) {
    this.module = module;
  }

  @Override
  public f.a.b.b_2<LoadType> get() {
    // Calls module.mockFolderLazy() on every get() with no caching here; a null result fails
    // checkNotNull with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.mockFolderLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f.a.b.b_2<LoadType>> create(AccountComponent module) {
    return new FolderObservableFactory(module);
  }
}
