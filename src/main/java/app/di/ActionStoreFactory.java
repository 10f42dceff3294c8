/*
 * Builds a CallbackRegistry<ActionCallback> for Dagger by first pulling a StorageBackend from its
 * provider and passing it to AppModule.provideActionCallbackRegistry. The provider is only asked
 * inside get, not at construction, so the backend is not needed until a registry is requested.
 */
package app.di;

import app.util.callback.CallbackRegistry;

import com.bravolio.mail.action.ActionCallback;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.state.executor.StorageBackend;

public final class ActionStoreFactory implements Factory<CallbackRegistry<ActionCallback>> {
  private final AppModule module;

  private final Provider<StorageBackend> provider;

  public ActionStoreFactory(AppModule module, Provider<StorageBackend> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CallbackRegistry<ActionCallback> get() {
    // provider.get is called again on every invocation before the module runs, and a null registry
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideActionCallbackRegistry(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallbackRegistry<ActionCallback>> create(AppModule module,
      Provider<StorageBackend> provider) {
    return new ActionStoreFactory(module, provider);
  }
}
