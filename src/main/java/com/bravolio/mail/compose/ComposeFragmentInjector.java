/*
 * Dagger members injector that fills five fields of a ComposeFragment from providers.
 * injectMembers must run before the fragment reads any of those fields, and it calls get on every
 * provider each time it runs.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.mail.MailViewHolder;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.contacts.ContactKeyCodec;
import app.text.title.TitleCaser;
import org.greenrobot.eventbus.EventBus;

public final class ComposeFragmentInjector implements MembersInjector<ComposeFragment> {
  private final Provider<SettingsPreferences> settingsProvider;

  private final Provider<MailViewHolder> mailServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TitleCaser> storageProvider;

  private final Provider<ContactKeyCodec> cacheProvider;

  public ComposeFragmentInjector(Provider<SettingsPreferences> settingsProvider, Provider<MailViewHolder> mailServiceProvider, Provider<EventBus> eventBusProvider, Provider<TitleCaser> storageProvider, Provider<ContactKeyCodec> cacheProvider) {
    this.settingsProvider = settingsProvider;
    this.mailServiceProvider = mailServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static factory that gives the same injector the constructor builds, taking the providers in
   * the same order.
   */
  public static MembersInjector<ComposeFragment> create(
      Provider<SettingsPreferences> settingsProvider,
      Provider<MailViewHolder> mailServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<TitleCaser> storageProvider, Provider<ContactKeyCodec> cacheProvider) {
    return new com.bravolio.mail.compose.ComposeFragmentInjector(settingsProvider, mailServiceProvider, eventBusProvider, storageProvider, cacheProvider);
  }

  @Override
  public void injectMembers(ComposeFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names differ from provider names: the MailViewHolder provider fills headerState, the
    // TitleCaser provider fills titleCaser and the ContactKeyCodec provider fills contactKeyCodec.
    instance.mailSettings = settingsProvider.get();
    instance.headerState = mailServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.titleCaser = storageProvider.get();
    instance.contactKeyCodec = cacheProvider.get();
  }
}
