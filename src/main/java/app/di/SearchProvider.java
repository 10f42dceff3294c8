package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.simplesearch.SearchModel.RequestType;

import dagger.internal.Factory;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import javax.inject.Provider;

public final class SearchProvider implements Factory<StateDispatcher<RequestType>> {
  private final AppModule module;

  private final Provider<StorageBackend> storageProvider;

  public SearchProvider(AppModule module, Provider<StorageBackend> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static Factory<StateDispatcher<RequestType>> create(AppModule module,
      Provider<StorageBackend> storageProvider) {
    return new SearchProvider(module, storageProvider);
  }

  @Override
  public StateDispatcher<RequestType> get() {
    // The StorageBackend argument is pulled from storageProvider at each get(), so it is resolved lazily and
    // per call. A null StateDispatcher<RequestType> from provideSearchLoader throws.
    StateDispatcher<RequestType> model = module.provideSearchLoader(storageProvider.get());
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
