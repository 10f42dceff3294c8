package app.di;

import app.queue.SimpleQueueWorker;

import e.c.Factory;
import e.c.Preconditions;
import g.a.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#provideQueueWorker}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProviderFactory implements Factory<SimpleQueueWorker> {
  private final AppModule module;

  private final Provider<f.a.a.g_2> configProvider;

  public ProviderFactory(AppModule module, Provider<f.a.a.g_2> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SimpleQueueWorker get() {
    // Reads configProvider on each get() and passes its value to provideQueueWorker; nothing is
    // cached here. A null worker fails checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.provideQueueWorker(configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleQueueWorker> create(
      AppModule module, Provider<f.a.a.g_2> configProvider) {
    return new ProviderFactory(module, configProvider);
  }
}
