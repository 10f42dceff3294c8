/*
 * Sets two Boolean flags on an OnboardingWithServerFragment. The first provider feeds showRegister
 * and the second feeds serverDropdownEnabled.
 */
package com.bravolio.mail.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingWithServerFragment_MembersInjector
        implements MembersInjector<OnboardingWithServerFragment> {
  private final Provider<Boolean> firstFlagProvider;
  private final Provider<Boolean> secondFlagProvider;

  /**
   * Both parameters share the type Provider<Boolean>, so swapping their order compiles but swaps
   * the two flags.
   */
  public OnboardingWithServerFragment_MembersInjector(Provider<Boolean> firstFlagProvider, Provider<Boolean> secondFlagProvider) {
    this.firstFlagProvider = firstFlagProvider;
    this.secondFlagProvider = secondFlagProvider;
  }

  public static MembersInjector<OnboardingWithServerFragment> create(Provider<Boolean> firstFlagProvider, Provider<Boolean> secondFlagProvider) {
    return new OnboardingWithServerFragment_MembersInjector(firstFlagProvider, secondFlagProvider);
  }

  @Override
  public void injectMembers(OnboardingWithServerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Boolean values are assigned as the providers return them.
    instance.showRegister = firstFlagProvider.get();
    instance.serverDropdownEnabled = secondFlagProvider.get();
  }
}
