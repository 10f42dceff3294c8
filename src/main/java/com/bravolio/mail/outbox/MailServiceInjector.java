/*
 * Dagger members injector for SendMailTask.SaveAttachmentsTask. injectMembers rejects a null task
 * with NullPointerException, then fills the task's attachmentStore field with a MailDataStore from
 * the provider. create is a static shortcut to the constructor.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.mail.MailDataStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MailServiceInjector
	implements
	MembersInjector<SendMailTask.SaveAttachmentsTask>
{
	private final Provider<MailDataStore> mailServiceProvider;

	public MailServiceInjector(Provider<MailDataStore> mailServiceProvider) {
		this.mailServiceProvider = mailServiceProvider;
	}

	public static MembersInjector<SendMailTask.SaveAttachmentsTask> create(Provider<MailDataStore> mailServiceProvider) {
		return new MailServiceInjector(mailServiceProvider);
	}

	@Override
	public void injectMembers(SendMailTask.SaveAttachmentsTask instance) {
		if(instance
			== null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.attachmentStore
			= mailServiceProvider.get();
	}
}
