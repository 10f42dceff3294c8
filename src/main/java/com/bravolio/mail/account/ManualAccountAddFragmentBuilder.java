/*
 * Creates ManualAccountAddFragment with its provider id in an argument bundle and reads the id
 * back into the fragment's provider field. injectArguments throws IllegalStateException when there
 * are no arguments or the providerId key is missing. A null value stored under the key is
 * accepted.
 */
package com.bravolio.mail.account;

import android.os.Bundle;

public final class ManualAccountAddFragmentBuilder {

  private final Bundle args = new Bundle();

  public ManualAccountAddFragmentBuilder(String providerId) {
    args.putString("providerId", providerId);
  }

  public static final void injectArguments(ManualAccountAddFragment f) {
    Bundle args = f.getArguments();
    if (args == null) throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    if (!args.containsKey("providerId")) {
      throw new IllegalStateException("required argument providerId is not set");
    }
    f.provider = args.getString("providerId");
  }

  public static ManualAccountAddFragment newInstance(String providerId) {
    return new ManualAccountAddFragmentBuilder(providerId).build();
  }

  public ManualAccountAddFragment build() {
    ManualAccountAddFragment fragment = new ManualAccountAddFragment();
    // The builder's own bundle is handed to the fragment, so each fragment built from one builder
    // shares that bundle.
    fragment.setArguments(args);
    return fragment;
  }
}
