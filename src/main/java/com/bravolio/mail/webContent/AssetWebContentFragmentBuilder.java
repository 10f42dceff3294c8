/*
 * Carries the required folder name to AssetWebContentFragment in its arguments Bundle: build
 * attaches the bundle, and injectArguments copies the value back into the fragment's field.
 */
package com.bravolio.mail.webContent;

import android.os.Bundle;

public final class AssetWebContentFragmentBuilder {
  private final Bundle mArguments;

  public AssetWebContentFragmentBuilder(String folder) {
    mArguments = new Bundle();
    mArguments.putString("folder", folder);
  }

  /**
   * Throws if the fragment has no arguments or lacks the folder key; missingKeys collects entries
   * as "folder, " and the substring drops the trailing comma and space.
   */
  public static final void injectArguments(AssetWebContentFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      String missingKeys = "";
      if (args.containsKey("folder")) {
        fragment.folder = args.getString("folder");
      } else {
        missingKeys = missingKeys + "folder, ";
      }
      if (!missingKeys.equals("")) {
        throw new IllegalStateException("required argument " + missingKeys.substring(0, missingKeys.length() - 2) + " is not set");
      }
    }
  }

  public AssetWebContentFragment build() {
    AssetWebContentFragment fragment = new AssetWebContentFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

}
