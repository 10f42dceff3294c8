/*
 * Wires AppModule.provideFolderLoader into the graph as the StateDispatcher<LoadType> binding,
 * taking its single dependency from storageProvider. The factory holds only the module and that
 * provider, so creating it is cheap and all work waits for get. Each call yields whatever the
 * module returns for that StorageBackend, with no reuse across calls.
 */
package app.di;

import com.bravolio.mail.folder.FolderEnvelopesController.LoadType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import javax.inject.Provider;

/**
 * Supplies StateDispatcher of LoadType from provideFolderLoader, given the StorageBackend provider's value.
 */
public final class FolderListFactory implements Factory<StateDispatcher<LoadType>> {
  private final AppModule component;

  private final Provider<StorageBackend> storageProvider;

  public FolderListFactory(AppModule component, Provider<StorageBackend> storageProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
  }

  /**
   * Equivalent to the constructor; it returns the factory typed as the Factory interface.
   */
  public static Factory<StateDispatcher<LoadType>> create(AppModule component,
      Provider<StorageBackend> storageProvider) {
    return new FolderListFactory(component, storageProvider);
  }

  @Override
  public StateDispatcher<LoadType> get() {
    // StorageBackend is fetched on every get; null results throw NullPointerException.
    return Preconditions.checkNotNull(component.provideFolderLoader(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
