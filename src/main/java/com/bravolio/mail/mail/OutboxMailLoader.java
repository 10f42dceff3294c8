package com.bravolio.mail.mail;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.outbox.OutboxModel;

import app.di.ServiceLocator;

import java.util.List;

import javax.inject.Inject;

public class OutboxMailLoader extends MailPresenter {

	@Inject
	OutboxModel outboxService;

	public OutboxMailLoader() {
		ServiceLocator.getInstance().injectMailTarget7(this);
	}

	@Override
	void ensureLoader(MailDto mail, ConversationDto envelope) {
		// This presenter is shared by the outbox's mail screen and compose: a loader kept for an
		// earlier mail would query that mail, so another mail gets a loader of its own.
		if (mailLoader == null || !mail.equals(mailLoader.getEnvelope())) {
			mailLoader = new OutboxMailLoaderFactory(envelope, mail);
		}
	}

	@Override
	public void addListener(MailControllerListener view) {
		this.view = view;
		// The view is told it is finished and ready before any mail loads.
		view.onLoadFinished();
		view.onOffline();
		List<MailDto> mails = outboxService.getMails();
		// Only the first outbox mail whose revision equals mailId is loaded. If none matches,
		// nothing loads.
		for (MailDto m : mails) {
			if (m.getRevision() == mailId) {
				startLoad(m, null);
				break;
			}
		}
	}
}
