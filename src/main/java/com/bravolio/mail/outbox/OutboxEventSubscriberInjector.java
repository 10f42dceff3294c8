/*
 * Dagger members injector for OutboxEventSubscriber. injectMembers rejects a null subscriber with
 * NullPointerException, then stores an OutboxPresenter from the provider in the subscriber's
 * sendModel field. create is a static shortcut to the constructor.
 */
package com.bravolio.mail.outbox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OutboxEventSubscriberInjector
	implements
	MembersInjector<OutboxEventSubscriber>
{
	private final Provider<OutboxPresenter> sendModelProvider;

	public OutboxEventSubscriberInjector(Provider<OutboxPresenter> sendModelProvider) {
		this.sendModelProvider = sendModelProvider;
	}

	public static MembersInjector<OutboxEventSubscriber> create(Provider<OutboxPresenter> sendModelProvider) {
		return new OutboxEventSubscriberInjector(sendModelProvider);
	}

	@Override
	public void injectMembers(OutboxEventSubscriber instance) {
		if(instance
			== null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.sendModel
			= sendModelProvider.get();
	}
}
