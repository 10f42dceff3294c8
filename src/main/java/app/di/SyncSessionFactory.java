/*
 * Builds a SimpleQueueWorker for Dagger by taking a LoaderConfig from its provider and passing it
 * to AppModule.provideSimpleQueueWorker. The config is resolved only when get runs, so the
 * provider need not produce a value until a worker is requested.
 */
package app.di;

import app.queue.SimpleQueueWorker;

import app.loader.LoaderConfig;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncSessionFactory implements Factory<SimpleQueueWorker> {
  private final AppModule module;

  private final Provider<LoaderConfig> provider;

  public SyncSessionFactory(AppModule module, Provider<LoaderConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SimpleQueueWorker get() {
    // provider.get and the module method both run on every call, and a null worker throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideSimpleQueueWorker(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleQueueWorker> create(AppModule module,
      Provider<LoaderConfig> provider) {
    return new SyncSessionFactory(module, provider);
  }
}
