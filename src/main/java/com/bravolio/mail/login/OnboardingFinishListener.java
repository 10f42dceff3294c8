/*
 * Host activity callback that OnboardingLoginFragment.finish casts to and calls.
 */
package com.bravolio.mail.login;

public interface OnboardingFinishListener {
  void onOnboardingFinished();
}
