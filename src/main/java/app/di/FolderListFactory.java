package app.di;

import com.bravolio.mail.folder.LoadType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.b_2;
import f.a.b.c.a_2;

import javax.inject.Provider;

/**
 * Supplies b_2 of LoadType from provideFolderLoader, given the a_2 provider's value.
 */
public final class FolderListFactory implements Factory<b_2<LoadType>> {
  private final AppModule component;

  private final Provider<a_2> storageProvider;

  public FolderListFactory(AppModule component, Provider<a_2> storageProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
  }

  public static Factory<b_2<LoadType>> create(AppModule component,
      Provider<a_2> storageProvider) {
    return new FolderListFactory(component, storageProvider);
  }

  @Override
  public b_2<LoadType> get() {
    // a_2 is fetched on every get; null results throw NullPointerException.
    return Preconditions.checkNotNull(component.provideFolderLoader(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
