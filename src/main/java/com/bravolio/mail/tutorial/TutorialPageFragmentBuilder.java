/*
 * Carries a page fragment's index in its arguments bundle, which the fragment framework saves and
 * restores along with the fragment.
 */
package com.bravolio.mail.tutorial;

import android.os.Bundle;

public final class TutorialPageFragmentBuilder {
	private final Bundle mArguments;

	public TutorialPageFragmentBuilder(int index) {
		mArguments = new Bundle();
		mArguments.putInt("index", index);
	}

	public static final void injectArguments(TutorialPageFragment fragment) {
		Bundle args = fragment.getArguments();
		// Both checks throw, so a fragment created without the builder fails in onCreate instead
		// of quietly showing page 0.
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (!args.containsKey("index")) {
			throw new IllegalStateException("required argument index is not set");
		}
		fragment.index = args.getInt("index");
	}

	public static TutorialPageFragment newInstance(int index) {
		return new TutorialPageFragmentBuilder(index).build();
	}

	public TutorialPageFragment build() {
		TutorialPageFragment fragment = new TutorialPageFragment();
		fragment.setArguments(mArguments);
		return fragment;
	}
}
