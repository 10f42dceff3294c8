/*
 * Gives the graph a dispatcher for EnvelopeCache.LoadKind, built by AppModule from a
 * StorageBackend fetched on each call, with nothing kept between calls.
 */
package app.di;

import com.bravolio.mail.folder.content.EnvelopeCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import javax.inject.Provider;

/**
 * Supplies a StateDispatcher of EnvelopeCache.LoadKind by passing a p0 result to provideEnvelopeCacheLoader.
 */
public final class EnvelopeCacheLoadKindDispatcherFactory implements Factory<StateDispatcher<EnvelopeCache.LoadKind>> {
  private final AppModule module;

  /**
   * Read only in get, so the StorageBackend is taken at request time and not when the factory is
   * constructed.
   */
  private final Provider<StorageBackend> p0;

  public EnvelopeCacheLoadKindDispatcherFactory(AppModule module, Provider<StorageBackend> p0) {
    this.module = module;
    this.p0 = p0;
  }

  @Override
  public StateDispatcher<EnvelopeCache.LoadKind> get() {
    // Two steps per call: p0.get() first, then the module call; a null dispatcher throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideEnvelopeCacheLoader(p0.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<EnvelopeCache.LoadKind>> create(AppModule module,
      Provider<StorageBackend> p0) {
    return new EnvelopeCacheLoadKindDispatcherFactory(module, p0);
  }
}
