/*
 * A single callback that opens the mail pager for one mail of a conversation.
 */
package com.bravolio.mail.conversation;

public interface MessageUpdateCallback {
	void openMailPager(long conversationId, int messageCount, long mailId,
			long mailTime, String sender, long envelopeId);
}
