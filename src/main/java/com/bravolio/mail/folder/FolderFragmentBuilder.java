package com.bravolio.mail.folder;

import android.os.Bundle;

/**
 * Builder for {@link FolderFragment}
 *
 */
public final class FolderFragmentBuilder {
  private static final FolderFragment.BundleLongHelper longHelper = new FolderFragment.BundleLongHelper();

  private final Bundle mArguments = new Bundle();

  /**
   * Required argument for the {@link FolderFragment}
   *
   * @param folderId Argument from type {@link Long}.
   */
  public FolderFragmentBuilder(final Long folderId) {
    // The presence marker is stored separately from the value. injectArguments checks the marker,
    // not the value key.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.folderId", true);
    longHelper.putLongInBundle("folderId", folderId, mArguments);
  }

  /**
   * Inject the arguments of this builder into the {@link FolderFragment}
   *
   */
  public static final void injectArguments(
      final FolderFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment not built through this builder has no arguments and fails here.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.folderId")) {
      throw new IllegalStateException("required argument folderId is not set");
    }
    fragment.folderId = longHelper.getLongFromBundle("folderId", args);
  }

  public FolderFragment build() {

    FolderFragment fragment = new FolderFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
