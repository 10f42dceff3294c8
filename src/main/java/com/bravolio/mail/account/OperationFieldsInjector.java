/*
 * Dagger member injector for AccountEditPresenterImpl. After rejecting a null target it sets the
 * model from the AccountRepository provider, the error handler from the ErrorHandler provider and
 * the settings from the SettingsPreferences provider. Each get runs once per injection, so the
 * presenter keeps those instances until it is injected again.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperationFieldsInjector implements MembersInjector<AccountEditPresenterImpl> {
  private final Provider<AccountRepository> first;

  private final Provider<ErrorHandler> second;

  private final Provider<SettingsPreferences> third;

  public OperationFieldsInjector(Provider<AccountRepository> first,
      Provider<ErrorHandler> second, Provider<SettingsPreferences> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static MembersInjector<AccountEditPresenterImpl> create(
      Provider<AccountRepository> first, Provider<ErrorHandler> second,
      Provider<SettingsPreferences> third) {
    return new OperationFieldsInjector(first, second, third);
  }

  @Override
  public void injectMembers(AccountEditPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = first.get();
    instance.errorHandler = second.get();
    instance.settings = third.get();
  }
}
