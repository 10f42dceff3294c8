/*
 * Dagger members injector for LoginFragment that holds four providers and, on injectMembers, fills
 * the fragment's usernameProvider, domainProvider, eventBus and gdprEnabled fields; create() is a
 * static factory equal to the constructor.
 */
package com.bravolio.mail.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.autocomplete.DomainProvider;
import app.autocomplete.UsernameProvider;

import org.greenrobot.eventbus.EventBus;

public final class LoginFragmentInjector implements MembersInjector<LoginFragment> {
  private final Provider<UsernameProvider> navigatorProvider;

  private final Provider<DomainProvider> stateTrackerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Its value is stored in the fragment's gdprEnabled field.
   */
  private final Provider<Boolean> allowOnlyUsernameProvider;

  public LoginFragmentInjector(Provider<UsernameProvider> navigatorProvider,
      Provider<DomainProvider> stateTrackerProvider, Provider<EventBus> eventBusProvider,
      Provider<Boolean> allowOnlyUsernameProvider) {
    this.navigatorProvider = navigatorProvider;
    this.stateTrackerProvider = stateTrackerProvider;
    this.eventBusProvider = eventBusProvider;
    this.allowOnlyUsernameProvider = allowOnlyUsernameProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<UsernameProvider> navigatorProvider,
      Provider<DomainProvider> stateTrackerProvider, Provider<EventBus> eventBusProvider,
      Provider<Boolean> allowOnlyUsernameProvider) {
    return new LoginFragmentInjector(navigatorProvider, stateTrackerProvider, eventBusProvider, allowOnlyUsernameProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fails fast on a null target, so no field is assigned in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call takes a fresh get() from each provider, so whether fragments share instances
    // depends on how each provider is scoped.
    instance.usernameProvider = navigatorProvider.get();
    instance.domainProvider = stateTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.gdprEnabled = allowOnlyUsernameProvider.get();
  }
}
