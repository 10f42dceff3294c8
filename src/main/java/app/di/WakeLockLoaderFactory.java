/*
 * Builds a WakeLockLoader from the app module, passing it an Android Context taken from the
 * injected Context provider on each request.
 */
package app.di;

import android.content.Context;

import d.j.a.wakelock.WakeLockLoader;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WakeLockLoaderFactory implements Factory<WakeLockLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WakeLockLoaderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockLoader get() {
    // The Context is resolved only when get() runs, not when the factory is built, and a null
    // loader from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideWakeLockLoader(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WakeLockLoader> create(AppModule module,
      Provider<Context> contextProvider) {
    return new WakeLockLoaderFactory(module, contextProvider);
  }
}
