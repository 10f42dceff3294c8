package app.di;

import dagger.internal.Factory;

public final class EventBusFactory implements Factory<app.loader.LoaderConfig> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<app.loader.LoaderConfig> create(AppModule module) {
    return new EventBusFactory(module);
  }

  @Override
  public app.loader.LoaderConfig get() {
    // Returns provideWorkerConfig() unchanged on every call, and a null LoaderConfig fails here
    // with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideWorkerConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
