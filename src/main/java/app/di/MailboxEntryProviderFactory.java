/*
 * Provides an ObjectPool of MailBodyLoader.LoadRequest objects by delegating to
 * TestMockModule.mockLoaderLazy() on every get().
 */
package app.di;

import app.pool.ObjectPool;

import dagger.internal.Factory;

public final class MailboxEntryProviderFactory implements Factory<ObjectPool<app.mail.sync.MailBodyLoader.LoadRequest>> {
  private final TestMockModule module;

  public MailboxEntryProviderFactory(TestMockModule module) {
    this.module = module;
  }

  public static Factory<ObjectPool<app.mail.sync.MailBodyLoader.LoadRequest>> create(
      TestMockModule module) {
    return new MailboxEntryProviderFactory(module);
  }

  @Override
  public ObjectPool<app.mail.sync.MailBodyLoader.LoadRequest> get() {
    // A null pool throws NullPointerException here, so callers can use the pool without their own
    // null check.
    return dagger.internal.Preconditions.checkNotNull(module.mockLoaderLazy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
