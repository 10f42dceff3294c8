/*
 * Supplies DiskCache by passing the current Context from its provider to
 * AppModule.provideDownloadCache.
 */
package app.di;

import android.content.Context;

import com.bravolio.mail.cache.DiskCache;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiskCacheFactory implements Factory<DiskCache> {
  private final AppModule module;

  /**
   * Read only inside get, so no Context is taken when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public DiskCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskCache get() {
    // Each call fetches the Context and asks the module again; a null cache throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideDownloadCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiskCache> create(AppModule module, Provider<Context> contextProvider) {
    return new DiskCacheFactory(module, contextProvider);
  }
}
