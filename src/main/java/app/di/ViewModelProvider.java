package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.Cache;

import okhttp3.OkHttpClient;

/**
 * Supplies Picasso from PresentationModule.provideRestClient, built from a Context, an OkHttpClient and an Cache.
 */
public final class ViewModelProvider implements Factory<Picasso> {
  private final PresentationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> scopeProvider;

  private final Provider<Cache> loaderProvider;

  public ViewModelProvider(PresentationModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> scopeProvider, Provider<Cache> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public Picasso get() {
    // Arguments run left to right, so the Context, OkHttpClient and Cache providers are asked in that order on
    // every get; null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRestClient(contextProvider.get(), scopeProvider.get(), loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(PresentationModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> scopeProvider, Provider<Cache> loaderProvider) {
    return new ViewModelProvider(module, contextProvider, scopeProvider, loaderProvider);
  }
}
