/*
 * Sets the interactor, mail validator and URL validator of an OnboardingWithServerPresenter. The
 * provider names differ from the field names: dataProvider fills accountService, composeProvider
 * fills mailboxRepository, and validatorProvider fills allowedDomains.
 */
package com.bravolio.mail.onboarding;

import com.bravolio.mail.compose.EmailValidator;

import app.util.ServiceUrlValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingWithServerPresenter_MembersInjector
        implements MembersInjector<OnboardingWithServerPresenter> {
  private final Provider<OnboardingInteractor> dataProvider;
  private final Provider<EmailValidator> composeProvider;
  private final Provider<ServiceUrlValidator> validatorProvider;

  public OnboardingWithServerPresenter_MembersInjector(
          Provider<OnboardingInteractor> dataProvider,
          Provider<EmailValidator> composeProvider,
          Provider<ServiceUrlValidator> validatorProvider) {
    this.dataProvider = dataProvider;
    this.composeProvider = composeProvider;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<OnboardingWithServerPresenter> create(
          Provider<OnboardingInteractor> dataProvider,
          Provider<EmailValidator> composeProvider,
          Provider<ServiceUrlValidator> validatorProvider) {
    return new OnboardingWithServerPresenter_MembersInjector(
            dataProvider, composeProvider, validatorProvider);
  }

  @Override
  public void injectMembers(OnboardingWithServerPresenter instance) {
    // Fails fast with a NullPointerException. submitMail and the callback dereference these fields
    // without checks.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this class must stay in the presenter's package to write
    // them.
    instance.accountService = dataProvider.get();
    instance.mailboxRepository = composeProvider.get();
    instance.allowedDomains = validatorProvider.get();
  }
}
