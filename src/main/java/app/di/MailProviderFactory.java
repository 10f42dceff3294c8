package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.queue.DefaultQueueWorker;

import app.loader.g_2;

/**
 * Builds DefaultQueueWorker through AppModule.provideQueueWorker from a g_2 taken from the
 * injected provider.
 */
public final class MailProviderFactory implements Factory<DefaultQueueWorker> {
  private final AppModule module;

  private final Provider<g_2> provider;

  public MailProviderFactory(AppModule module, Provider<g_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DefaultQueueWorker get() {
    // The g_2 is fetched on every get; a null worker throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideQueueWorker(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultQueueWorker> create(AppModule module,
      Provider<g_2> provider) {
    return new MailProviderFactory(module, provider);
  }
}
