/*
 * Concrete MailDetailTask adding nothing; OutboxMailLoaderFactory creates it and
 * MailLoaderInjector fills its fields.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;

public class MailLoader extends MailDetailTask {

	public MailLoader(ConversationDto conversation, MailDto mail) {
		super(conversation, mail);
	}

}
