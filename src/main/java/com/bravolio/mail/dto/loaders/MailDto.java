/*
 * ConversationDto with one more field, conversationId, and its getter and setter.
 */
package com.bravolio.mail.dto.loaders;

public class MailDto extends ConversationDto{
    long conversationId;

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }
}
