package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import d.l.a.v;

import d.l.a.f_2;

import j.x;

/**
 * Supplies v from AppModule2.provideRestClient, built from a Context, an x and an f_2.
 */
public final class ViewModelProvider implements Factory<v> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<x> scopeProvider;

  private final Provider<f_2> loaderProvider;

  public ViewModelProvider(AppModule2 module, Provider<Context> contextProvider,
      Provider<x> scopeProvider, Provider<f_2> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public v get() {
    // Arguments run left to right, so the Context, x and f_2 providers are asked in that order on
    // every get; null throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRestClient(contextProvider.get(), scopeProvider.get(), loaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<v> create(AppModule2 module, Provider<Context> contextProvider,
      Provider<x> scopeProvider, Provider<f_2> loaderProvider) {
    return new ViewModelProvider(module, contextProvider, scopeProvider, loaderProvider);
  }
}
