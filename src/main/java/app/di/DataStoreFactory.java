/*
 * Provides ConnectionAwareWorker by resolving a LoaderConfig and a DefaultFolderOrder from their
 * providers and passing both, in that order, to AppModule.provideConnectionAwareWorker. The field
 * names do not follow the types: serviceProvider holds the LoaderConfig provider and storeProvider
 * holds the DefaultFolderOrder one.
 */
package app.di;

import app.mail.order.DefaultFolderOrder;
import app.queue.ConnectionAwareWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.loader.LoaderConfig;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory<ConnectionAwareWorker> {
  private final AppModule component;

  private final Provider<LoaderConfig> serviceProvider;

  private final Provider<DefaultFolderOrder> storeProvider;

  public DataStoreFactory(AppModule component, Provider<LoaderConfig> serviceProvider,
      Provider<DefaultFolderOrder> storeProvider) {
    this.component = component;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
  }

  public static Factory<ConnectionAwareWorker> create(AppModule component,
      Provider<LoaderConfig> serviceProvider, Provider<DefaultFolderOrder> storeProvider) {
    return new DataStoreFactory(component, serviceProvider, storeProvider);
  }

  @Override
  public ConnectionAwareWorker get() {
    // serviceProvider is read before storeProvider; both are fetched anew on every get, and a null
    // worker is rejected.
    return Preconditions.checkNotNull(component.provideConnectionAwareWorker(serviceProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
