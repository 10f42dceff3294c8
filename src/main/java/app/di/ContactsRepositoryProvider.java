/*
 * Dagger factory that supplies a RefreshJobScheduler by calling
 * AppModule.provideRefreshJobScheduler on each get, without caching.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.refresh.jobs.RefreshJobScheduler;

public final class ContactsRepositoryProvider implements Factory<RefreshJobScheduler> {
  private final AppModule module;

  public ContactsRepositoryProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public RefreshJobScheduler get() {
    // Null from the module throws NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideRefreshJobScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefreshJobScheduler> create(AppModule module) {
    return new ContactsRepositoryProvider(module);
  }
}
