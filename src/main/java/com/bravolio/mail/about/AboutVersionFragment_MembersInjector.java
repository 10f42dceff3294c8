/*
 * Fills AboutVersionFragment's two @Inject fields from Dagger providers. create and the
 * constructor only store the providers. Each injectMembers call asks both providers for a value
 * and writes it into the fragment's package-visible fields, the user manager first and the plugin
 * chain second.
 */
package com.bravolio.mail.about;

import app.accountmanager.UserManager;
import com.bravolio.mail.settings.plugins.PluginChain;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AboutVersionFragment_MembersInjector implements MembersInjector<AboutVersionFragment> {
  private final Provider<UserManager> versionProvider;

  private final Provider<PluginChain> pluginsProvider;

  public AboutVersionFragment_MembersInjector(
      Provider<UserManager> versionProvider, Provider<PluginChain> pluginsProvider) {
    this.versionProvider = versionProvider;
    this.pluginsProvider = pluginsProvider;
  }

  public static MembersInjector<AboutVersionFragment> create(
      Provider<UserManager> versionProvider, Provider<PluginChain> pluginsProvider) {
    return new AboutVersionFragment_MembersInjector(versionProvider, pluginsProvider);
  }

  @Override
  public void injectMembers(AboutVersionFragment instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.versionProvider = versionProvider.get();
    instance.pluginsProvider = pluginsProvider.get();
  }
}
