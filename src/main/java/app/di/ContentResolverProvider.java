/*
 * Dagger factory that forwards get to the stored test module and guards against null; create and
 * the constructor build identical instances.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.executor.StorageBackend;

/**
 * Supplies StorageBackend from TestMockModule.createStorageBackend, called again on every get.
 */
public final class ContentResolverProvider implements Factory<StorageBackend> {
  private final TestMockModule component;

  public ContentResolverProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public StorageBackend get() {
    // Null from createStorageBackend throws NullPointerException with this message rather than
    // being handed out.
    return Preconditions.checkNotNull(
        component.createStorageBackend(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageBackend> create(TestMockModule component) {
    return new ContentResolverProvider(component);
  }
}
