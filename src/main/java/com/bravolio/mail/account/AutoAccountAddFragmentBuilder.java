/*
 * Builds an AutoAccountAddFragment carrying a provider id in its arguments and copies that id back
 * into the fragment's provider field.
 */
package com.bravolio.mail.account;

import android.os.Bundle;

public final class AutoAccountAddFragmentBuilder {
  private final Bundle args = new Bundle();

  public AutoAccountAddFragmentBuilder(String providerId) {
    args.putString("providerId", providerId);
  }

  /**
   * Throws IllegalStateException when arguments are missing or lack providerId; a key stored with
   * a null value passes the check and sets provider to null.
   */
  public static final void injectArguments(AutoAccountAddFragment fragment) {
    final Bundle args = fragment.getArguments();

    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("providerId")) {
      throw new IllegalStateException("required argument providerId is not set");
    }
    fragment.provider = args.getString("providerId");
  }

  public static AutoAccountAddFragment create(String providerId) {
    return new AutoAccountAddFragmentBuilder(providerId).build();
  }

  /**
   * The fragment gets the builder's Bundle as its arguments, which injectArguments later reads.
   */
  public AutoAccountAddFragment build() {
    AutoAccountAddFragment fragment = new AutoAccountAddFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
