/*
 * Supplies a StateDispatcher of AccountFolderService.FolderOperation values. Each get pulls a
 * StorageBackend from the injected provider, hands it to AppModule.provideAccountLoader and
 * returns that result after a null check. Nothing is stored between calls, so every request
 * repeats both the lookup and the module call.
 */
package app.di;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import com.bravolio.mail.account.AccountFolderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountFolderServiceFolderOperationDispatcherFactory implements Factory<StateDispatcher<AccountFolderService.FolderOperation>> {
  private final AppModule module;

  /**
   * Queried anew inside every get, so the backend used is whatever the provider yields at that
   * moment.
   */
  private final Provider<StorageBackend> provider;

  public AccountFolderServiceFolderOperationDispatcherFactory(AppModule module, Provider<StorageBackend> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StateDispatcher<AccountFolderService.FolderOperation> get() {
    // A null dispatcher from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAccountLoader(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateDispatcher<AccountFolderService.FolderOperation>> create(AppModule module,
      Provider<StorageBackend> provider) {
    return new AccountFolderServiceFolderOperationDispatcherFactory(module, provider);
  }
}
