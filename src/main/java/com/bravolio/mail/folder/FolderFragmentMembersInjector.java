/*
 * Fills a FolderFragment's dependencies: the plugin registry and event bus go through the
 * superclass injectors' static helpers, and the two AdItemPolicy sources are assigned directly to
 * the fragment's fields.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.base.InjectableFragmentMembersInjector;

import app.ads.AdItemPolicy;
import app.mail.envelope.EnvelopeListFragment_MembersInjector;
import app.plugins.MailPluginRegistry;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FolderFragmentMembersInjector implements MembersInjector<FolderFragment> {
  private final Provider<MailPluginRegistry> pluginRegistryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Both policy providers share the type AdItemPolicy, so only argument position in the
   * constructor and create tells them apart; swapping the arguments still compiles but swaps
   * filteredFolderSource and defaultFolderSource.
   */
  private final Provider<AdItemPolicy> filteredFolderSourceProvider;

  private final Provider<AdItemPolicy> defaultFolderSourceProvider;

  public FolderFragmentMembersInjector(
      Provider<MailPluginRegistry> pluginRegistryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AdItemPolicy> filteredFolderSourceProvider,
      Provider<AdItemPolicy> defaultFolderSourceProvider) {
    this.pluginRegistryProvider = pluginRegistryProvider;
    this.eventBusProvider = eventBusProvider;
    this.filteredFolderSourceProvider = filteredFolderSourceProvider;
    this.defaultFolderSourceProvider = defaultFolderSourceProvider;
  }

  /**
   * Static factory returning the same injector the constructor would build, with the arguments in
   * the same order.
   */
  public static MembersInjector<FolderFragment> create(
      Provider<MailPluginRegistry> pluginRegistryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AdItemPolicy> filteredFolderSourceProvider,
      Provider<AdItemPolicy> defaultFolderSourceProvider) {
    return new FolderFragmentMembersInjector(
        pluginRegistryProvider,
        eventBusProvider,
        filteredFolderSourceProvider,
        defaultFolderSourceProvider);
  }

  @Override
  public void injectMembers(FolderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the fragment's own two fields, each provider being
    // asked for one value per call.
    InjectableFragmentMembersInjector.injectInjector(instance, pluginRegistryProvider);
    EnvelopeListFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    instance.filteredFolderSource = filteredFolderSourceProvider.get();
    instance.defaultFolderSource = defaultFolderSourceProvider.get();
  }
}
