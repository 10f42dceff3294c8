/*
 * Builds SharedPreferences through AppModule.provideSharedPreferences, passing a Context pulled
 * from contextProvider when get() runs. Each get() repeats the lookup and the call, and rejects
 * null with NullPointerException.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * Not touched in the constructor, so the Context only has to be available when get() is called.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<SharedPreferences> create(AppModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences model = module.provideSharedPreferences(contextProvider.get());
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
