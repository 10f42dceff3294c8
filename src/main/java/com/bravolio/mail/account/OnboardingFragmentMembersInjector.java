/*
 * Dagger members injector that sets AccountOnboardingFragment.preferences from its
 * SharedPreferences provider each time injectMembers runs; create is its static factory.
 */
package com.bravolio.mail.account;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragmentMembersInjector implements MembersInjector<AccountOnboardingFragment> {
    private final Provider<SharedPreferences> preferencesProvider;

    public OnboardingFragmentMembersInjector(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<AccountOnboardingFragment> create(Provider<SharedPreferences> preferencesProvider) {
        return new OnboardingFragmentMembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(AccountOnboardingFragment instance) {
        // A null fragment fails with NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.preferences = preferencesProvider.get();
    }
}
