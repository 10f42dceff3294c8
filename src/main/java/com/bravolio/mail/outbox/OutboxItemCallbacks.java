/*
 * Two callbacks, each given the affected mail: one for removal and one for update.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.dto.MailDto;

public interface OutboxItemCallbacks
{
	void onItemRemoved(MailDto mail);
	void onItemUpdated(MailDto mail);
}
