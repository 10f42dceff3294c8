/*
 * Runs once, and its only work is to pass itself to the service locator's injectOutboxTarget11.
 */
package com.bravolio.mail.outbox;

import app.di.ServiceLocator;
import app.util.once.RunOnce;

public class OutboxEventSubscriber
	extends
	RunOnce {
	OutboxPresenter sendModel;

	@Override
	protected void onExecute() {
		ServiceLocator
			.getInstance()
			.injectOutboxTarget11(this);
	}
}
