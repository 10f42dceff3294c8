/*
 * Actions a mail-entry screen forwards to its onboarding presenter.
 */
package com.bravolio.mail.onboarding;

public interface OnboardingPresenter {
  boolean submitMail();
  void startDiscovery();
  void onInputChanged();
  void onDestroy();
}
