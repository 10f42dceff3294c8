/*
 * Dagger members injector that sets a ManifestLoadTask's manifestService from a single provider on
 * every injectMembers call and throws NullPointerException for a null task; create only wraps the
 * constructor.
 */
package com.bravolio.mail.onboarding;

import app.mail.api.MailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerMembersInjector implements MembersInjector<ManifestLoadTask> {

	private final Provider<MailService> manifestServiceProvider;

	public ServerMembersInjector(Provider<MailService> manifestServiceProvider) {
		this.manifestServiceProvider = manifestServiceProvider;
	}

	public static MembersInjector<ManifestLoadTask> create(Provider<MailService> manifestServiceProvider) {
		return new ServerMembersInjector(manifestServiceProvider);
	}

	@Override
	public void injectMembers(ManifestLoadTask instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.manifestService = manifestServiceProvider.get();
		}
	}
}
