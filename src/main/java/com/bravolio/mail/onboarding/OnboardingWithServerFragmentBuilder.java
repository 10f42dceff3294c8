package com.bravolio.mail.onboarding;

import android.os.Bundle;

/**
 * Builder class for easy creation and retrieval of the arguments required for a {@link OnboardingWithServerFragment}.
 */
public final class OnboardingWithServerFragmentBuilder {
    /**
     * Filled only in the constructor. The same Bundle is passed to every fragment this builder
     * creates.
     */
    private final Bundle arguments = new Bundle();
    
    /**
     * @param mailAddress Stored in Argument of the final OnboardingWithServerFragment.
     */
    public OnboardingWithServerFragmentBuilder(String mailAddress) {
        // The key must match the one injectArguments reads back.
        arguments.putString("mailAddress", mailAddress);
    }
    
    /**
     * Injects the arguments set at construction time into the fields of a OnboardingWithServerFragment.
     * @param target Fragment to be injected.
     * @throws {@link java.lang.IllegalStateException} if no arguments are set or the required field is missing.
     */
    public static final void injectArguments(OnboardingWithServerFragment target) {
        // A missing bundle and a missing key both throw instead of leaving pendingMail unset. A
        // key that is present with a null value passes both checks and sets pendingMail to null.
        Bundle bundle = target.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!bundle.containsKey("mailAddress")) {
            throw new IllegalStateException("required argument mailAddress is not set");
        }
        target.pendingMail = bundle.getString("mailAddress");
    }
    
    /**
     * Creates a new instance of the {@link OnboardingWithServerFragment} with all required parameters set.
     */
    public OnboardingWithServerFragment createFragment() {
        OnboardingWithServerFragment createdFragment = new OnboardingWithServerFragment();
        createdFragment.setArguments(arguments);
        return createdFragment;
    }
}
