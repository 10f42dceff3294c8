/*
 * Builds an OAuthAccountEditFragment with an account id and a position in its arguments and copies
 * them back into the fragment, the position landing in avatarColor.
 */
package com.bravolio.mail.account;

import android.os.Bundle;

public final class OAuthAccountEditFragmentBuilder {
  private final Bundle args = new Bundle();

  public OAuthAccountEditFragmentBuilder(final Long accountId, int position) {
    // putLong unboxes accountId, so a null id throws NullPointerException here.
    args.putLong("accountId", accountId);
    args.putInt("position", position);
  }

  /**
   * Throws IllegalStateException when arguments are missing; accountId is checked and assigned
   * before position, so a missing position fails after accountId is already set.
   */
  public static final void injectArguments(OAuthAccountEditFragment fragment) {
    final Bundle args = fragment.getArguments();

    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("accountId")) {
      throw new IllegalStateException("required argument accountId is not set");
    }
    fragment.accountId = args.getLong("accountId");

    if (!args.containsKey("position")) {
      throw new IllegalStateException("required argument position is not set");
    }
    fragment.avatarColor = args.getInt("position");
  }

  public OAuthAccountEditFragment build() {
    OAuthAccountEditFragment fragment = new OAuthAccountEditFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
