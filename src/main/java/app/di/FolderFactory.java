/*
 * Supplies FolderContract by calling PresentationModule.provideFolderMover once per get, with no
 * caching in this factory.
 */
package app.di;

import com.bravolio.mail.folder.FolderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link PresentationModule#provideFolderMover()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FolderFactory implements Factory<FolderContract> {
  private final PresentationModule module;

  public FolderFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public FolderContract get() {
    // If provideFolderMover returns null, checkNotNull throws NullPointerException with the
    // message below instead of handing null to the consumer.
    return Preconditions.checkNotNull(
        module.provideFolderMover(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderContract> create(PresentationModule module) {
    return new FolderFactory(module);
  }
}
