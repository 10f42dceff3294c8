/*
 * Dagger members injector for SettingsAccountsFragment. injectMembers puts the Picasso instance
 * into the eventBus field and the StringTransformer into stringTransformer, and fetches values
 * from the providers on each call.
 */
package com.bravolio.mail.settings;

import com.bravolio.mail.compose.StringTransformer;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsAccountsFragmentInjector implements MembersInjector<SettingsAccountsFragment> {
  private final Provider<Picasso> eventBusProvider;

  private final Provider<StringTransformer> composeManagerProvider;

  /**
   * Only keeps the providers; nothing is fetched until injection.
   */
  public SettingsAccountsFragmentInjector(Provider<Picasso> eventBusProvider, Provider<StringTransformer> composeManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.composeManagerProvider = composeManagerProvider;
  }

  public static MembersInjector<SettingsAccountsFragment> create(Provider<Picasso> eventBusProvider, Provider<StringTransformer> composeManagerProvider) {
    return new SettingsAccountsFragmentInjector(eventBusProvider, composeManagerProvider);
  }

  @Override
  public void injectMembers(SettingsAccountsFragment instance) {
    // Rejects a null fragment with NullPointerException before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.stringTransformer = composeManagerProvider.get();
  }
}
