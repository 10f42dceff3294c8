/*
 * Dagger members injector that copies two Boolean flags, showRegister and showPrivacyPolicy, from
 * their providers into an OnboardingFragment. create only wraps the constructor, and injectMembers
 * throws NullPointerException for a null fragment.
 */
package com.bravolio.mail.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragmentInjector implements MembersInjector<OnboardingFragment> {

	private final Provider<Boolean> showRegisterProvider;

	private final Provider<Boolean> showPrivacyPolicyProvider;

	public OnboardingFragmentInjector(Provider<Boolean> showRegisterProvider,
	  Provider<Boolean> showPrivacyPolicyProvider) {
		this.showRegisterProvider = showRegisterProvider;
		this.showPrivacyPolicyProvider = showPrivacyPolicyProvider;
	}

	public static MembersInjector<OnboardingFragment> create(Provider<Boolean> showRegisterProvider,
	  Provider<Boolean> showPrivacyPolicyProvider) {
		return new OnboardingFragmentInjector(showRegisterProvider, showPrivacyPolicyProvider);
	}

	@Override
	public void injectMembers(OnboardingFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// Both flags are fetched anew on each injection, so a fragment injected later gets the
			// providers' current values.
			instance.showRegister = showRegisterProvider.get();
			instance.showPrivacyPolicy = showPrivacyPolicyProvider.get();
		}
	}
}
