package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.queue.DefaultQueueWorker;

import app.loader.LoaderConfig;

/**
 * Builds DefaultQueueWorker through AppModule.provideQueueWorker from a LoaderConfig taken from the
 * injected provider.
 */
public final class MailProviderFactory implements Factory<DefaultQueueWorker> {
  private final AppModule module;

  private final Provider<LoaderConfig> provider;

  public MailProviderFactory(AppModule module, Provider<LoaderConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DefaultQueueWorker get() {
    // The LoaderConfig is fetched on every get; a null worker throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideQueueWorker(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultQueueWorker> create(AppModule module,
      Provider<LoaderConfig> provider) {
    return new MailProviderFactory(module, provider);
  }
}
