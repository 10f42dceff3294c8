/*
 * Supplies EnvelopeCacheFactory instances by passing each get() to
 * TestMockModule.mockFolderHandler.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.folder.content.EnvelopeCacheFactory;

import dagger.internal.Factory;

public final class FolderProvider implements Factory<EnvelopeCacheFactory> {
  private final TestMockModule module;

  public FolderProvider(TestMockModule module) {
    this.module = module;
  }

  public static Factory<EnvelopeCacheFactory> create(TestMockModule module) {
    return new FolderProvider(module);
  }

  @Override
  public EnvelopeCacheFactory get() {
    // Because this class keeps no instance, repeated get() calls yield whatever mockFolderHandler
    // returns each time; null is rejected by checkNotNull with a NullPointerException.
    EnvelopeCacheFactory model = module.mockFolderHandler();
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
