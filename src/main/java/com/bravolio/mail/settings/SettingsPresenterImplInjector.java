/*
 * Dagger members injector for SettingsPresenterImpl. The UserManager and Boolean providers go to
 * AccountItemPresenter_MembersInjector for the inherited fields, and then accountsPresenter and
 * connectionState are set directly.
 */
package com.bravolio.mail.settings;

import com.bravolio.mail.account.AccountItemPresenter_MembersInjector;

import app.accountmanager.UserManager;
import app.connectivity.ConnectivityObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenterImplInjector implements MembersInjector<SettingsPresenterImpl> {
  private final Provider<UserManager> repositoryProvider;

  private final Provider<Boolean> flagProvider;

  private final Provider<AccountsPresenter> accountsPresenterProvider;

  private final Provider<ConnectivityObserver> connectionStateProvider;

  /**
   * Keeps the four providers; none is queried here.
   */
  public SettingsPresenterImplInjector(Provider<UserManager> repositoryProvider, Provider<Boolean> flagProvider, Provider<AccountsPresenter> accountsPresenterProvider, Provider<ConnectivityObserver> connectionStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flagProvider = flagProvider;
    this.accountsPresenterProvider = accountsPresenterProvider;
    this.connectionStateProvider = connectionStateProvider;
  }

  public static MembersInjector<SettingsPresenterImpl> create(Provider<UserManager> repositoryProvider, Provider<Boolean> flagProvider, Provider<AccountsPresenter> accountsPresenterProvider, Provider<ConnectivityObserver> connectionStateProvider) {
    return new SettingsPresenterImplInjector(repositoryProvider, flagProvider, accountsPresenterProvider, connectionStateProvider);
  }

  @Override
  public void injectMembers(SettingsPresenterImpl instance) {
    // Fails with NullPointerException on a null target before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, and the providers themselves are passed, so that
    // injector decides when to query them.
    AccountItemPresenter_MembersInjector.injectAccountModel(instance, repositoryProvider);
    AccountItemPresenter_MembersInjector.injectEnabled(instance, flagProvider);
    // Each get supplies the value for this one instance; calling injectMembers again replaces both
    // fields.
    instance.accountsPresenter = accountsPresenterProvider.get();
    instance.connectionState = connectionStateProvider.get();
  }
}
