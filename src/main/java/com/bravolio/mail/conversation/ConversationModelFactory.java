/*
 * Registry that builds one ConversationMailsModel per ConversationDto key; findManager looks a
 * model up by conversation id, deferring to the base registry and only narrowing the return type.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.base.ManagerRegistry;
import com.bravolio.mail.dto.ConversationDto;

public class ConversationModelFactory extends ManagerRegistry<ConversationMailsModel, ConversationDto> {

    @Override
    protected ConversationMailsModel createManager(ConversationDto key) {
        return new ConversationMailsModel(key);
    }

    @Override
    public ConversationMailsModel findManager(Long conversationId) {
        return super.findManager(conversationId);
    }
}
