package app.di;

import com.bravolio.mail.account.ProviderEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.state.b_2;
import f.a.b.c.a_2;

import javax.inject.Provider;

/**
 * Supplies b_2 of ProviderEvent from the test module's mockAccountLazyWithArg, passing the a_2
 * provider's value.
 */
public final class AccountListFactory implements Factory<b_2<ProviderEvent>> {
  private final TestMockModule component;

  private final Provider<a_2> storageProvider;

  public AccountListFactory(TestMockModule component,
      Provider<a_2> storageProvider) {
    this.component = component;
    this.storageProvider = storageProvider;
  }

  public static Factory<b_2<ProviderEvent>> create(TestMockModule component,
      Provider<a_2> storageProvider) {
    return new AccountListFactory(component, storageProvider);
  }

  @Override
  public b_2<ProviderEvent> get() {
    // The a_2 value is fetched on each get; a null result throws NullPointerException.
    return Preconditions.checkNotNull(component.mockAccountLazyWithArg(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
