package com.bravolio.mail.outbox;

import e.MembersInjector;
import g.a.Provider;

/**
 * Sets the repository field of a LoadAttachmentsTask. The provider is queried on every injection.
 */
public final class LoadAttachmentsTaskInjector
	implements
	MembersInjector<OutboxTasks.LoadAttachmentsTask>
{
	private final Provider<OutboxRepository> presenterProvider;

	public LoadAttachmentsTaskInjector(Provider<OutboxRepository> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<OutboxTasks.LoadAttachmentsTask> create(Provider<OutboxRepository> presenterProvider) {
		return new LoadAttachmentsTaskInjector(presenterProvider);
	}

	@Override
	public void injectMembers(OutboxTasks.LoadAttachmentsTask instance) {
		// Rejects a null target here, not at first use of the field.
		if(instance
			== null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository
			= presenterProvider.get();
	}
}
