package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link AppModule#provideLongDispatcher}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LongObservableFactory
    implements Factory<app.state.StateDispatcher<Long>> {
  private final AppModule module;

  private final Provider<app.state.executor.StorageBackend> storageProvider;

  public LongObservableFactory(
      AppModule module, Provider<app.state.executor.StorageBackend> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public app.state.StateDispatcher<Long> get() {
    // Reads storageProvider on each get() and passes its value to provideLongStore; nothing
    // is cached here. A null result fails checkNotNull with the message below.
    return Preconditions.checkNotNull(
        module.provideLongStore(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<app.state.StateDispatcher<Long>> create(
      AppModule module, Provider<app.state.executor.StorageBackend> storageProvider) {
    return new LongObservableFactory(module, storageProvider);
  }
}
