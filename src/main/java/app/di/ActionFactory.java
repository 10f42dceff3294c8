/*
 * Supplies FolderActionTask to Dagger by calling AppModule.provideFolderActionTask on every get;
 * no instance is kept here.
 */
package app.di;

import com.bravolio.mail.action.FolderActionTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link AppModule#provideFolderActionTask()}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ActionFactory implements Factory<FolderActionTask> {
  private final AppModule module;

  public ActionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FolderActionTask get() {
    // Rejects a null module result with NullPointerException carrying the message below, since the
    // binding is not nullable.
    return Preconditions.checkNotNull(
        module.provideFolderActionTask(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderActionTask> create(AppModule module) {
    return new ActionFactory(module);
  }
}
