package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.simplesearch.RequestType;

import dagger.internal.Factory;

import app.state.b_2;
import f.a.b.c.a_2;

import javax.inject.Provider;

public final class SearchProvider implements Factory<b_2<RequestType>> {
  private final AppModule module;

  private final Provider<a_2> storageProvider;

  public SearchProvider(AppModule module, Provider<a_2> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static Factory<b_2<RequestType>> create(AppModule module,
      Provider<a_2> storageProvider) {
    return new SearchProvider(module, storageProvider);
  }

  @Override
  public b_2<RequestType> get() {
    // The a_2 argument is pulled from storageProvider at each get(), so it is resolved lazily and
    // per call. A null b_2<RequestType> from provideSearchLoader throws.
    b_2<RequestType> model = module.provideSearchLoader(storageProvider.get());
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
