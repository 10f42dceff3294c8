/*
 * Queried for sending state, unsent mails and the last error; it pushes send start, success and
 * failure to a single listener set through setListener.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.rto.MiddlewareErrorRto;

/**
 * Send status notifications
 */
public interface OutboxSendStatusSource
{
	boolean isSending();

	void setListener(SendStatusListener listener);

	boolean hasUnsentItems();

	MiddlewareErrorRto getError();

	interface SendStatusListener {

		void onSendStart();

		void onSendSuccess();

		void onSendFailed(boolean isRetryable);
	}
}
