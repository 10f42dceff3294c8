/*
 * Dagger members injector that sets a TutorialPageFragment's pageList from its provider on each
 * injectMembers call.
 */
package com.bravolio.mail.tutorial;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TutorialPageFragment_MembersInjector implements MembersInjector<TutorialPageFragment> {
	private final Provider<TutorialPageList> pageListProvider;

	public TutorialPageFragment_MembersInjector(Provider<TutorialPageList> pageListProvider) {
		this.pageListProvider = pageListProvider;
	}

	public static MembersInjector<TutorialPageFragment> create(Provider<TutorialPageList> pageListProvider) {
		return new TutorialPageFragment_MembersInjector(pageListProvider);
	}

	@Override
	public void injectMembers(TutorialPageFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The page fragment indexes into this list, so the provider must return the list that
			// TutorialFragment filled. Otherwise getPages returns null or a different set of
			// pages.
			instance.pageList = pageListProvider.get();
		}
	}

}
