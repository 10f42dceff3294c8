package com.bravolio.mail.webContent;

import android.content.res.AssetManager;

import app.mail.UserAgentSource;

/**
 * Fills the fragment's dependency fields, fetching each value from its provider on every
 * injection.
 */
public final class AssetWebContentFragment_MembersInjector implements e.b_2<AssetWebContentFragment> {

  private final g.a.a_2<UserAgentSource> configProvider;
  private final g.a.a_2<AssetManager> assetManagerProvider;
  private final g.a.a_2<LinkHandler> linkHandlerProvider;
  private final g.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider;


  public AssetWebContentFragment_MembersInjector(
    g.a.a_2<UserAgentSource> configProvider, g.a.a_2<AssetManager> assetManagerProvider,
    g.a.a_2<LinkHandler> linkHandlerProvider, g.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider) {
    this.configProvider = configProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.linkHandlerProvider = linkHandlerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static e.b_2<AssetWebContentFragment> create(g.a.a_2<UserAgentSource> configProvider,
                                                      g.a.a_2<AssetManager> assetManagerProvider,
                                                      g.a.a_2<LinkHandler> linkHandlerProvider,
                                                      g.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider) {
    return new AssetWebContentFragment_MembersInjector(configProvider, assetManagerProvider, linkHandlerProvider, eventBusProvider);
  }

  @Override
  public void a(AssetWebContentFragment target) {
    // A null target is rejected before any provider is queried, so no field is half-assigned.
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The field named urlProvider receives the value from configProvider.
    target.urlProvider = configProvider.get();
    target.assetManager = assetManagerProvider.get();
    target.linkHandler = linkHandlerProvider.get();
    target.eventBus = eventBusProvider.get();
  }
}
