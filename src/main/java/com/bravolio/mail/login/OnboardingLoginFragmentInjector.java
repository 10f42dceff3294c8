/*
 * Dagger members injector for OnboardingLoginFragment. Like the LoginFragment injector, it fills
 * usernameProvider, domainProvider, eventBus and gdprEnabled. It also sets allowRegistration,
 * which the fragment reads to decide whether to hide its register button, and create() only wraps
 * the constructor.
 */
package com.bravolio.mail.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.autocomplete.DomainProvider;
import app.autocomplete.UsernameProvider;

import org.greenrobot.eventbus.EventBus;

public final class OnboardingLoginFragmentInjector implements MembersInjector<OnboardingLoginFragment> {
  private final Provider<UsernameProvider> navigatorProvider;

  private final Provider<DomainProvider> stateTrackerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Its Boolean ends up in gdprEnabled, not in loadingFlag, which comes from the fragment
   * arguments.
   */
  private final Provider<Boolean> allowOnlyUsernameProvider;

  /**
   * Must not supply null, because updateRegisterVisibility unboxes allowRegistration.
   */
  private final Provider<Boolean> allowRegistrationProvider;

  public OnboardingLoginFragmentInjector(Provider<UsernameProvider> navigatorProvider,
      Provider<DomainProvider> stateTrackerProvider, Provider<EventBus> eventBusProvider,
      Provider<Boolean> allowOnlyUsernameProvider, Provider<Boolean> allowRegistrationProvider) {
    this.navigatorProvider = navigatorProvider;
    this.stateTrackerProvider = stateTrackerProvider;
    this.eventBusProvider = eventBusProvider;
    this.allowOnlyUsernameProvider = allowOnlyUsernameProvider;
    this.allowRegistrationProvider = allowRegistrationProvider;
  }

  public static MembersInjector<OnboardingLoginFragment> create(
      Provider<UsernameProvider> navigatorProvider,
      Provider<DomainProvider> stateTrackerProvider, Provider<EventBus> eventBusProvider,
      Provider<Boolean> allowOnlyUsernameProvider, Provider<Boolean> allowRegistrationProvider) {
    return new OnboardingLoginFragmentInjector(navigatorProvider, stateTrackerProvider, eventBusProvider, allowOnlyUsernameProvider, allowRegistrationProvider);
  }

  @Override
  public void injectMembers(OnboardingLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field order.
    instance.usernameProvider = navigatorProvider.get();
    instance.domainProvider = stateTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.gdprEnabled = allowOnlyUsernameProvider.get();
    instance.allowRegistration = allowRegistrationProvider.get();
  }
}
