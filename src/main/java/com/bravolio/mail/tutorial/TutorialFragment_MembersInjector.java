/*
 * Dagger members injector that fills a TutorialFragment's preferences and pageList from two
 * providers. Each injectMembers call asks both providers again. Whether the fragment shares a
 * TutorialPageList with its page fragments therefore depends on how that provider is scoped.
 */
package com.bravolio.mail.tutorial;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TutorialFragment_MembersInjector implements MembersInjector<TutorialFragment> {
	private final Provider<SharedPreferences> preferencesProvider;
	private final Provider<TutorialPageList> pageListProvider;

	public TutorialFragment_MembersInjector(Provider<SharedPreferences> preferencesProvider, Provider<TutorialPageList> pageListProvider) {
		this.preferencesProvider = preferencesProvider;
		this.pageListProvider = pageListProvider;
	}

	public static MembersInjector<TutorialFragment> create(Provider<SharedPreferences> preferencesProvider, Provider<TutorialPageList> pageListProvider) {
		return new TutorialFragment_MembersInjector(preferencesProvider, pageListProvider);
	}

	@Override
	public void injectMembers(TutorialFragment instance) {
		// A null instance fails at once with a clear message instead of a bare field-access
		// NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.preferences = preferencesProvider.get();
			instance.pageList = pageListProvider.get();
		}
	}

}
