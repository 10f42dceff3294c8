/*
 * MailListPresenter for the outbox that supplies OutboxMailLoader as its MailController.
 */
package com.bravolio.mail.mail;

import app.di.ServiceLocator;

import javax.inject.Inject;

public class OutboxPresenter extends MailListPresenter {

	@Inject OutboxMailLoader outboxMailLoader;

	public OutboxPresenter(MailContract.MailView view) {
		super(view);
	}

	@Override
	protected MailController getMailController() {
		// Injection is requested on every call here rather than in the constructor.
		ServiceLocator.getInstance().injectMailTarget11(this);
		return outboxMailLoader;
	}
}
