package app.di;

import e.c.Factory;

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
    // Returns provideLoaderConfig() unchanged on every call, and a null LoaderConfig fails here
    // with this message.
    return e.c.Preconditions.checkNotNull(module.provideLoaderConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
