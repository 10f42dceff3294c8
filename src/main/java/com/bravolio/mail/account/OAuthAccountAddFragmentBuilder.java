/*
 * Argument builder for OAuthAccountAddFragment. The constructor packs the account name and server
 * address into a Bundle under the keys displayName and serviceId, build attaches that Bundle to a
 * new fragment, and injectArguments reads both values back into the fragment's fields.
 * injectArguments throws IllegalStateException when the fragment has no arguments or either key is
 * missing.
 */
package com.bravolio.mail.account;

import android.os.Bundle;

public final class OAuthAccountAddFragmentBuilder {
  private final Bundle mArguments;

  public OAuthAccountAddFragmentBuilder(String accountName, String serverAddress) {
    mArguments = new Bundle();
    mArguments.putString("displayName", accountName);
    mArguments.putString("serviceId", serverAddress);
  }

  public static final void injectArguments(OAuthAccountAddFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("displayName")) {
      throw new IllegalStateException("required argument displayName is not set");
    }
    // containsKey only checks that the key is present, so a key stored with a null value passes
    // and assigns null.
    target.accountName = args.getString("displayName");
    if (!args.containsKey("serviceId")) {
      throw new IllegalStateException("required argument serviceId is not set");
    }
    target.serverAddress = args.getString("serviceId");
  }

  public static OAuthAccountAddFragment newFragment(String accountName, String serverAddress) {
    return new OAuthAccountAddFragmentBuilder(accountName, serverAddress).build();
  }

  /**
   * Each build attaches the same Bundle instance, so fragments built from one builder share it.
   */
  public OAuthAccountAddFragment build() {
    OAuthAccountAddFragment fragment = new OAuthAccountAddFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
