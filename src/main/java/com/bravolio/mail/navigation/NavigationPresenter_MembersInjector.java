/*
 * Fills the seven package-private collaborators of NavigationPresenter from Dagger Providers: the
 * action registry, user manager, folder navigator, folder presenter, account folder loader,
 * settings and feature flags. Each injectMembers call asks every provider for an instance, so
 * whether the presenter shares them with other objects depends on the providers' scopes. The
 * folder loader assigned here is only the first main loader; NavigationPresenter.selectAccount
 * later replaces it with one from ServiceLocator. The target fields are package-private, so this
 * class has to stay in the same package.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.account.AccountFolderLoader;
import com.bravolio.mail.action.PendingActionManager;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;
import app.settings.FeatureFlags;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationPresenter_MembersInjector implements MembersInjector<NavigationPresenter> {
  private final Provider<PendingActionManager> actionRegistryProvider;

  private final Provider<UserManager> dataRepositoryProvider;

  private final Provider<FolderNavigator> navigationStateProvider;

  private final Provider<FolderPresenter> dataSourceProvider;

  private final Provider<AccountFolderLoader> folderLoaderProvider;

  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<FeatureFlags> featureTogglesProvider;

  /**
   * Providers are only stored here; none is queried until injectMembers runs.
   */
  public NavigationPresenter_MembersInjector(Provider<PendingActionManager> actionRegistryProvider,
      Provider<UserManager> dataRepositoryProvider,
      Provider<FolderNavigator> navigationStateProvider,
      Provider<FolderPresenter> dataSourceProvider,
      Provider<AccountFolderLoader> folderLoaderProvider, Provider<SettingsPreferences> settingsProvider,
      Provider<FeatureFlags> featureTogglesProvider) {
    this.actionRegistryProvider = actionRegistryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.folderLoaderProvider = folderLoaderProvider;
    this.settingsProvider = settingsProvider;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  /**
   * Static factory taking the same seven providers in the same order as the constructor.
   */
  public static MembersInjector<NavigationPresenter> create(
      Provider<PendingActionManager> actionRegistryProvider,
      Provider<UserManager> dataRepositoryProvider,
      Provider<FolderNavigator> navigationStateProvider,
      Provider<FolderPresenter> dataSourceProvider,
      Provider<AccountFolderLoader> folderLoaderProvider, Provider<SettingsPreferences> settingsProvider,
      Provider<FeatureFlags> featureTogglesProvider) {
    return new NavigationPresenter_MembersInjector(actionRegistryProvider, dataRepositoryProvider, navigationStateProvider, dataSourceProvider, folderLoaderProvider, settingsProvider, featureTogglesProvider);
  }

  @Override
  public void injectMembers(NavigationPresenter instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actionRegistry = actionRegistryProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.navigationState = navigationStateProvider.get();
    instance.dataSource = dataSourceProvider.get();
    instance.folderLoader = folderLoaderProvider.get();
    instance.settings = settingsProvider.get();
    instance.featureToggles = featureTogglesProvider.get();
  }
}
