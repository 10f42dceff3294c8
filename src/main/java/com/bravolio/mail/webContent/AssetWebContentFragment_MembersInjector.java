/*
 * Fills the injectable fields of AssetWebContentFragment from four javax.inject Providers,
 * following Dagger's MembersInjector contract. The providers are kept from construction, and each
 * injectMembers call on a non-null target asks every one for a value. Whether the fragment gets a
 * shared or a fresh instance is up to each provider.
 */
package com.bravolio.mail.webContent;

import android.content.res.AssetManager;

import app.mail.UserAgentSource;

public final class AssetWebContentFragment_MembersInjector implements dagger.MembersInjector<AssetWebContentFragment> {

  /**
   * Its value goes into the fragment's urlProvider field, whose device id the fragment uses to
   * build the page URL.
   */
  private final javax.inject.Provider<UserAgentSource> configProvider;
  private final javax.inject.Provider<AssetManager> assetManagerProvider;
  private final javax.inject.Provider<LinkHandler> linkHandlerProvider;
  private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;


  public AssetWebContentFragment_MembersInjector(
    javax.inject.Provider<UserAgentSource> configProvider, javax.inject.Provider<AssetManager> assetManagerProvider,
    javax.inject.Provider<LinkHandler> linkHandlerProvider, javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    this.configProvider = configProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static dagger.MembersInjector<AssetWebContentFragment> create(javax.inject.Provider<UserAgentSource> configProvider,
                                                      javax.inject.Provider<AssetManager> assetManagerProvider,
                                                      javax.inject.Provider<LinkHandler> linkHandlerProvider,
                                                      javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    return new AssetWebContentFragment_MembersInjector(configProvider, assetManagerProvider, linkHandlerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AssetWebContentFragment target) {
    // A null target fails fast with an explicit message before any provider is called.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // These direct field writes need this class in the fragment's package, since the fields are
    // package-private or protected.
    target.urlProvider = configProvider.get();
    target.assetManager = assetManagerProvider.get();
    target.linkHandler = linkHandlerProvider.get();
    target.eventBus = eventBusProvider.get();
  }
}
