/*
 * Fills the six dependency fields of a SettingsFragment from Dagger providers. The static create
 * method and the constructor are equivalent; each only stores the six providers. Each
 * injectMembers call invokes every provider's get once, in field order, and writes the result
 * straight into the fragment. The fragment's fields must therefore be visible from this package.
 */
package com.bravolio.mail.settings;

import app.analytics.AnalyticsTracker;
import app.mail.UserAgentSource;
import app.mail.api.MailService;
import com.bravolio.mail.settings.ordering.PreferencesOrder;
import com.bravolio.mail.settings.plugins.PluginChain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<MailService> managerProvider;
  private final Provider<AnalyticsTracker> clientProvider;
  private final Provider<SettingsPreferences> modelProvider;
  private final Provider<PluginChain> pluginChainProvider;
  private final Provider<PreferencesOrder> sorterProvider;
  private final Provider<UserAgentSource> helperProvider;

  public SettingsFragmentMembersInjector(
      Provider<MailService> managerProvider,
      Provider<AnalyticsTracker> clientProvider,
      Provider<SettingsPreferences> modelProvider,
      Provider<PluginChain> pluginChainProvider,
      Provider<PreferencesOrder> sorterProvider,
      Provider<UserAgentSource> helperProvider) {
    this.managerProvider = managerProvider;
    this.clientProvider = clientProvider;
    this.modelProvider = modelProvider;
    this.pluginChainProvider = pluginChainProvider;
    this.sorterProvider = sorterProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<MailService> managerProvider,
      Provider<AnalyticsTracker> clientProvider,
      Provider<SettingsPreferences> modelProvider,
      Provider<PluginChain> pluginChainProvider,
      Provider<PreferencesOrder> sorterProvider,
      Provider<UserAgentSource> helperProvider) {
    return new SettingsFragmentMembersInjector(
        managerProvider,
        clientProvider,
        modelProvider,
        pluginChainProvider,
        sorterProvider,
        helperProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The null check comes before any provider is touched, so nothing is fetched for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls get afresh, so injecting twice fetches every dependency again.
    instance.manager = managerProvider.get();
    instance.client = clientProvider.get();
    instance.model = modelProvider.get();
    instance.pluginChain = pluginChainProvider.get();
    instance.sorter = sorterProvider.get();
    instance.helper = helperProvider.get();
  }
}
