/*
 * Dagger members injector that fills the three package-visible fields of AccountsPresenterImpl
 * from providers. create is the factory, and injectMembers takes one value from each provider on
 * every call.
 */
package com.bravolio.mail.settings;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.settings.FeatureFlags;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsPresenterImplInjector implements MembersInjector<AccountsPresenterImpl> {
  private final Provider<UserManager> repositoryProvider;

  private final Provider<FolderPresenter> syncRepositoryProvider;

  private final Provider<FeatureFlags> featureTogglesProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public AccountsPresenterImplInjector(Provider<UserManager> repositoryProvider, Provider<FolderPresenter> syncRepositoryProvider, Provider<FeatureFlags> featureTogglesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  public static MembersInjector<AccountsPresenterImpl> create(Provider<UserManager> repositoryProvider, Provider<FolderPresenter> syncRepositoryProvider, Provider<FeatureFlags> featureTogglesProvider) {
    return new AccountsPresenterImplInjector(repositoryProvider, syncRepositoryProvider, featureTogglesProvider);
  }

  @Override
  public void injectMembers(AccountsPresenterImpl instance) {
    // A null target is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
    // The FolderPresenter from syncRepositoryProvider goes into the settingsRepository field.
    instance.settingsRepository = syncRepositoryProvider.get();
    instance.featureToggles = featureTogglesProvider.get();
  }
}
