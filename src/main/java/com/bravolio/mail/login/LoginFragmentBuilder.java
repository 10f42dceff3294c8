/*
 * Packs a mail address and an only-username flag into an argument Bundle for a new LoginFragment,
 * and later copies them back into the fragment's fields. Construct the builder and call build();
 * once the fragment has its arguments, call injectArguments, which throws IllegalStateException
 * when the Bundle or either key is absent.
 */
package com.bravolio.mail.login;

import android.os.Bundle;

public final class LoginFragmentBuilder {
  private final Bundle args = new Bundle();

  /**
   * putBoolean takes a primitive, so a null allowOnlyUsernameLogin throws NullPointerException on
   * unboxing.
   */
  public LoginFragmentBuilder(Boolean allowOnlyUsernameLogin, String mailAddress) {
    this.args.putBoolean("allowOnlyUsernameLogin", allowOnlyUsernameLogin);
    this.args.putString("mailAddress", mailAddress);
  }

  public static final void injectArguments(LoginFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if (!args.containsKey("mailAddress")) {
        throw new IllegalStateException("required argument mailAddress is not set");
      } else {
        fragment.initialUsername = args.getString("mailAddress");
        if (!args.containsKey("allowOnlyUsernameLogin")) {
          throw new IllegalStateException("required argument allowOnlyUsernameLogin is not set");
        } else {
          fragment.loadingFlag = args.getBoolean("allowOnlyUsernameLogin");
      }
    }
  }
}

  public LoginFragment build() {
    LoginFragment fragment = new LoginFragment();
    fragment.setArguments(this.args);
    return fragment;
  }
}
