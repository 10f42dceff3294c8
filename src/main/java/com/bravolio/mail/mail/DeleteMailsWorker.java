/*
 * Background load that removes each listed mail's attachments, body and cache entry, in list
 * order.
 */
package com.bravolio.mail.mail;

import app.di.ServiceLocator;
import app.loader.LoadRequest;

import java.util.List;

import javax.inject.Inject;

public class DeleteMailsWorker extends LoadRequest<Void> {

	final List<Long> mailIds;

	@Inject
	MailDataStore mailController;

	public DeleteMailsWorker(List<Long> ids) {
		ServiceLocator.getInstance().injectMailListTarget(this);
		mailIds = ids;
	}

	@Override
	public Void load() throws Exception {
		// An exception on one id stops the loop, leaving earlier ids removed and later ones
		// untouched.
		for (Long id : mailIds) {
			mailController.removeAttachments(id);
			mailController.deleteBody(id);
			mailController.removeFromCache(id);
		}
		return null;
	}

}
