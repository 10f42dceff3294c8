/*
 * Dagger factory for SharedPreferences. Each get() resolves a Context from contextProvider, passes
 * it to AppModule.provideSharedPreferences and returns the result after a null check. The Context
 * is looked up on each call, so the scoping of contextProvider decides which Context is used.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public ProvidePreferencesFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(component.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule component,
      Provider<Context> contextProvider) {
    return new ProvidePreferencesFactory(component, contextProvider);
  }
}
