/*
 * Provides an AccountMessageTranslator by reading a CustomerDataProvider from its provider and
 * passing it to AppModule.provideAccountMessageTranslator. The factory holds only the module and
 * the provider, so each get repeats both steps.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.bravolio.mail.account.AccountMessageTranslator;

import app.inject.module.CustomerDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountMessageTranslatorFactory implements Factory<AccountMessageTranslator> {
  private final AppModule module;

  /**
   * Resolved inside get, not in the constructor, so its value is fetched only when a translator is
   * requested.
   */
  private final Provider<CustomerDataProvider> settingsProvider;

  public AccountMessageTranslatorFactory(AppModule module,
      Provider<CustomerDataProvider> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<AccountMessageTranslator> create(AppModule module,
      Provider<CustomerDataProvider> settingsProvider) {
    return new AccountMessageTranslatorFactory(module, settingsProvider);
  }

  @Override
  public AccountMessageTranslator get() {
    AccountMessageTranslator model = module.provideAccountMessageTranslator(settingsProvider.get());
    // The value is checked before it is returned; null ends the call with NullPointerException.
    checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}
