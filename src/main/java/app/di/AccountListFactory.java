package app.di;

import com.bravolio.mail.account.AccountProviderRepository.ProviderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.StateDispatcher;
import app.state.executor.StorageBackend;

import javax.inject.Provider;

/**
 * Supplies StateDispatcher of ProviderEvent from the test module's mockAccountLazyWithArg, passing the StorageBackend
 * provider's value.
 */
public final class AccountListFactory implements Factory<StateDispatcher<ProviderEvent>> {
  private final TestMockModule component;

  private final Provider<StorageBackend> storageProvider;

  public AccountListFactory(TestMockModule component,
      Provider<StorageBackend> storageProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
  }

  public static Factory<StateDispatcher<ProviderEvent>> create(TestMockModule component,
      Provider<StorageBackend> storageProvider) {
    return new AccountListFactory(component, storageProvider);
  }

  @Override
  public StateDispatcher<ProviderEvent> get() {
    // The StorageBackend value is fetched on each get; a null result throws NullPointerException.
    return Preconditions.checkNotNull(component.mockAccountLazyWithArg(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
