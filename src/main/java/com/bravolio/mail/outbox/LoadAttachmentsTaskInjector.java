/*
 * Dagger members injector for SendMailTask.LoadAttachmentsTask. injectMembers rejects a null task
 * with NullPointerException, then sets the task's repository field to an OutboxRepository taken
 * from the provider. create is a static shortcut to the constructor.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoadAttachmentsTaskInjector
	implements
	MembersInjector<SendMailTask.LoadAttachmentsTask>
{
	private final Provider<OutboxRepository> presenterProvider;

	public LoadAttachmentsTaskInjector(Provider<OutboxRepository> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SendMailTask.LoadAttachmentsTask> create(Provider<OutboxRepository> presenterProvider) {
		return new LoadAttachmentsTaskInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SendMailTask.LoadAttachmentsTask instance) {
		if(instance
			== null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository
			= presenterProvider.get();
	}
}
