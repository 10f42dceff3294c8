/*
 * Supplies KeyStoreHelper through AppModule.provideKeyStoreHelper, passing the Context taken from
 * the injected Context provider.
 */
package app.di;

import android.content.Context;

import app.crypto.KeyStoreHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<KeyStoreHelper> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static Factory<KeyStoreHelper> create(AppModule component,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(component, contextProvider);
  }

  @Override
  public KeyStoreHelper get() {
    // The Context is fetched again on each get, and the module is asked again each time; any
    // scoping or reuse has to come from the surrounding graph, because this class stores no
    // result.
    return Preconditions.checkNotNull(component.provideKeyStoreHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
