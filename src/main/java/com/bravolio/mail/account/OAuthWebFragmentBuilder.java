/*
 * Stores the starting URI under the "uri" key of a fragment arguments Bundle and copies it back
 * into OAuthWebFragment.startUrl; newInstance builds the fragment in one step.
 */
package com.bravolio.mail.account;

import android.os.Bundle;

public final class OAuthWebFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public OAuthWebFragmentBuilder(String uri) { mArguments.putString("uri", uri); }

  public static final void injectArguments(OAuthWebFragment fragment) {
    Bundle args = fragment.getArguments();
    // A missing Bundle or a missing "uri" key throws IllegalStateException; a key stored with a
    // null value passes the check and gives a null startUrl.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("uri")) {
      throw new IllegalStateException("required argument uri is not set");
    }
    fragment.startUrl = args.getString("uri");
  }

  public static OAuthWebFragment newInstance(String uri) {
    return new OAuthWebFragmentBuilder(uri).build();
  }

  public OAuthWebFragment build() {
    OAuthWebFragment fragment = new OAuthWebFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
