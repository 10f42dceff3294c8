/*
 * Dagger factory that supplies a BuildController by calling AppModule.provideBuildController on
 * each get, with no caching.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.bravolio.mail.action.BuildController;

public final class ActionQueueProvider implements Factory<BuildController> {
  private final AppModule module;

  public ActionQueueProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildController get() {
    // A null result throws NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideBuildController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuildController> create(AppModule module) {
    return new ActionQueueProvider(module);
  }
}
