/*
 * Contract for an interactor that runs server discovery and server loading, reporting progress
 * through a callback that is bound separately for each OnboardingMode.
 */
package com.bravolio.mail.onboarding;

/**
 * Base interface for the login steps interactors.
 *
 */
public interface OnboardingInteractor {

    interface OnboardingCallback {
        void onLoading();
        void onError(Throwable e);
        void onSuccess(boolean sharedContentOnly);
        void onRetryableError(Throwable e);
    }

    /**
     * A callback must be bound for a mode before the calls that report through it; unbind drops it
     * again.
     */
    void bind(OnboardingCallback callback, OnboardingInteractorImpl.OnboardingMode onboardingMode);
    void unbind(OnboardingInteractorImpl.OnboardingMode onboardingMode);

    void discoverServer(String mail);
    void saveServer(String server);
}
