/*
 * Packs the account id and avatar color into a fragment arguments Bundle and unpacks them into a
 * ManualAccountFragment, failing with IllegalStateException when the Bundle or either key is
 * missing.
 */
package com.bravolio.mail.account;

import android.os.Bundle;

public final class ManualAccountFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ManualAccountFragmentBuilder(Long accountId, int avatarColor) {
    // putLong unboxes accountId, so a null id throws NullPointerException here.
    mArguments.putLong("accountId", accountId);
    // The avatar color is stored under the key "position", and injectArguments reads that same
    // key.
    mArguments.putInt("position", avatarColor);
  }

  public static final void injectArguments(ManualAccountFragment fragment) {
    Bundle args = fragment.getArguments();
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

  public ManualAccountFragment build() {
    ManualAccountFragment fragment = new ManualAccountFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
