/*
 * Dagger members injector that fills AutoconfigPresenterImpl.model with the UserManager from its
 * provider each time injectMembers runs; create is its static factory.
 */
package com.bravolio.mail.account;

import app.accountmanager.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoconfigPresenterMembersInjector
    implements MembersInjector<AutoconfigPresenterImpl> {
  private final Provider<UserManager> provider;

  public AutoconfigPresenterMembersInjector(Provider<UserManager> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AutoconfigPresenterImpl> create(
      Provider<UserManager> provider) {
    return new AutoconfigPresenterMembersInjector(provider);
  }

  @Override
  public void injectMembers(AutoconfigPresenterImpl instance) {
    // A null target is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = provider.get();
  }
}
