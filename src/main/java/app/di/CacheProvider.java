/*
 * Dagger factory returning a FolderSequence from TestMockModule.createFolderSequence, which is
 * asked again on each get.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ids.FolderSequence;

public final class CacheProvider implements Factory<FolderSequence> {
  private final TestMockModule component;

  public CacheProvider(TestMockModule component) {
    this.component = component;
  }

  @Override
  public FolderSequence get() {
    // The result is not stored, so repeated gets call createFolderSequence repeatedly; null throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        component.createFolderSequence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FolderSequence> create(TestMockModule component) {
    return new CacheProvider(component);
  }
}
