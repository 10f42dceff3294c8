package app.di;

import app.queue.ConnectionAwareWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.loader.LoaderConfig;

import javax.inject.Provider;

public final class HistoryFactory implements Factory<ConnectionAwareWorker> {
  private final AppModule module;

  private final Provider<LoaderConfig> p0;

  public HistoryFactory(AppModule module, Provider<LoaderConfig> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public ConnectionAwareWorker get() {
    // p0 is asked for a LoaderConfig on every call, and that LoaderConfig goes to provideConnectionAwareWorker. A
    // null worker throws NullPointerException.
    return Preconditions.checkNotNull(module.provideConnectionAwareWorker(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionAwareWorker> create(AppModule module,
      Provider<LoaderConfig> p0) {
    return new HistoryFactory(module, p0);
  }
}
