/*
 * Dagger members injector for SendMailTask.LoadContactsTask. injectMembers rejects a null task
 * with NullPointerException, then sets the task's repository field to an OutboxRepository from the
 * provider. create is a static shortcut to the constructor.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoadContactsTaskInjector
	implements
	MembersInjector<SendMailTask.LoadContactsTask>
{
	private final Provider<OutboxRepository> presenterProvider;

	public LoadContactsTaskInjector(Provider<OutboxRepository> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SendMailTask.LoadContactsTask> create(Provider<OutboxRepository> presenterProvider) {
		return new LoadContactsTaskInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SendMailTask.LoadContactsTask instance) {
		if(instance
			== null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository
			= presenterProvider.get();
	}
}
