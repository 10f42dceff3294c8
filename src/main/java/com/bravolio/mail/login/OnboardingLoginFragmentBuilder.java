/*
 * Packs a mail address and an only-username flag into an argument Bundle for a new
 * OnboardingLoginFragment. injectArguments copies them back into initialUsername and loadingFlag,
 * throwing IllegalStateException if the Bundle or either key is missing.
 */
package com.bravolio.mail.login;

import android.os.Bundle;

public final class OnboardingLoginFragmentBuilder {
  private final Bundle args = new Bundle();

  public OnboardingLoginFragmentBuilder(Boolean allowOnlyUsernameLogin, String mailAddress) {
    this.args.putBoolean("allowOnlyUsernameLogin", allowOnlyUsernameLogin);
    this.args.putString("mailAddress", mailAddress);
  }

  public static final void injectArguments(OnboardingLoginFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if (!args.containsKey("mailAddress")) {
        throw new IllegalStateException("required argument mailAddress is not set");
      } else {
        // mailAddress is copied before the flag is checked, so a Bundle missing only the flag
        // still leaves initialUsername set when it throws.
        fragment.initialUsername = args.getString("mailAddress");
        if (!args.containsKey("allowOnlyUsernameLogin")) {
          throw new IllegalStateException("required argument allowOnlyUsernameLogin is not set");
        } else {
          fragment.loadingFlag = args.getBoolean("allowOnlyUsernameLogin");
      }
    }
  }
}

  public OnboardingLoginFragment build() {
    OnboardingLoginFragment fragment = new OnboardingLoginFragment();
    fragment.setArguments(this.args);
    return fragment;
  }
}
