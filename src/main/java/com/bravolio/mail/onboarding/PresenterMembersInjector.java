/*
 * Dagger members injector that writes the interactor and the e-mail validator into an
 * OnboardingPresenterImpl. create only wraps the constructor, and each injectMembers call fetches
 * both values from their providers.
 */
package com.bravolio.mail.onboarding;

import com.bravolio.mail.compose.EmailValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<OnboardingPresenterImpl> {

    private final Provider<OnboardingInteractor> interactorProvider;
    private final Provider<EmailValidator> validatorProvider;

    public PresenterMembersInjector(
      Provider<OnboardingInteractor> interactorProvider,
      Provider<EmailValidator> validatorProvider
      ) {
        this.interactorProvider = interactorProvider;
        this.validatorProvider = validatorProvider;
    }

    public static MembersInjector<OnboardingPresenterImpl> create(
        Provider<OnboardingInteractor> interactorProvider,
        Provider<EmailValidator> validatorProvider
    ) {
        return new PresenterMembersInjector(interactorProvider,
	        validatorProvider
        );
    }

    @Override
    public void injectMembers(OnboardingPresenterImpl instance) {
        // A null presenter throws NullPointerException before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The interactor provider is typed with the OnboardingInteractor interface, so whichever
        // implementation the graph binds ends up in this field.
        instance.interactor = interactorProvider.get();
        instance.validator = validatorProvider.get();
    }
}
