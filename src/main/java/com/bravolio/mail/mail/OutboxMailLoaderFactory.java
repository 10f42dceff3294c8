/*
 * MailDetailPresenter whose body loader is a MailLoader built for the same conversation and mail;
 * OutboxMailLoader builds a new one whenever the requested mail differs.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;

public class OutboxMailLoaderFactory extends MailDetailPresenter {

	public OutboxMailLoaderFactory(ConversationDto conversation, MailDto mail) {
		super(conversation, mail);
	}

	@Override
	protected MailDetailTask createBodyLoader(ConversationDto conversation, MailDto mail) {
		return new MailLoader(conversation, mail);
	}
}
