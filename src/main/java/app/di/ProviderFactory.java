package app.di;

import app.queue.SimpleQueueWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#provideSimpleQueueWorker}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProviderFactory implements Factory<SimpleQueueWorker> {
  private final AppModule module;

  private final Provider<app.loader.LoaderConfig> configProvider;

  public ProviderFactory(AppModule module, Provider<app.loader.LoaderConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SimpleQueueWorker get() {
    // Reads configProvider on each get() and passes its value to provideSimpleQueueWorker; nothing is
    // cached here. A null worker fails checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.provideSimpleQueueWorker(configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleQueueWorker> create(
      AppModule module, Provider<app.loader.LoaderConfig> configProvider) {
    return new ProviderFactory(module, configProvider);
  }
}
