package com.bravolio.mail.navigation;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link NavigationFragment}, in the form Dagger generates it. */
public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<com.bravolio.mail.compose.StringTransformer> nameFormatterProvider;
  private final Provider<app.text.title.TitleCaser> accountStoreProvider;
  private final Provider<com.squareup.picasso.Picasso> eventBusProvider;

  public NavigationFragment_MembersInjector(Provider<com.bravolio.mail.compose.StringTransformer> nameFormatterProvider, Provider<app.text.title.TitleCaser> accountStoreProvider, Provider<com.squareup.picasso.Picasso> eventBusProvider) {
    this.nameFormatterProvider = nameFormatterProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NavigationFragment> create(Provider<com.bravolio.mail.compose.StringTransformer> nameFormatterProvider, Provider<app.text.title.TitleCaser> accountStoreProvider, Provider<com.squareup.picasso.Picasso> eventBusProvider) {
    return new NavigationFragment_MembersInjector(nameFormatterProvider, accountStoreProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    injectNameFormatter(instance, nameFormatterProvider.get());
    injectAccountStore(instance, accountStoreProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectNameFormatter(NavigationFragment instance, com.bravolio.mail.compose.StringTransformer nameFormatter) {
    instance.nameFormatter = nameFormatter;
  }

  public static void injectAccountStore(NavigationFragment instance, app.text.title.TitleCaser accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectEventBus(NavigationFragment instance, com.squareup.picasso.Picasso eventBus) {
    instance.eventBus = eventBus;
  }
}
