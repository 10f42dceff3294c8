/*
 * Dagger Factory for MailBodyLoader that passes each get() on to
 * TestMockModule.mockSyncDispatcher() without caching; create() builds a new factory around the
 * module.
 */
package app.di;

import app.mail.sync.MailBodyLoader;

import dagger.internal.Factory;

public final class DataProviderFactory implements Factory<MailBodyLoader> {
  private final TestMockModule component;

  public DataProviderFactory(TestMockModule component) {
    this.component = component;
  }

  @Override
  public MailBodyLoader get() {
    MailBodyLoader instance = component.mockSyncDispatcher();
    // checkNotNull turns a null result into a NullPointerException with this message.
    dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static Factory<MailBodyLoader> create(TestMockModule component) {
    return new DataProviderFactory(component);
  }
}
