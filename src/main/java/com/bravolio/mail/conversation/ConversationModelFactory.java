package com.bravolio.mail.conversation;

import com.bravolio.mail.base.ManagerRegistry;
import com.bravolio.mail.dto.ConversationDto;

/**
 * Models are built from the ConversationDto key itself.
 */
public class ConversationModelFactory extends ManagerRegistry<ConversationModel2, ConversationDto> {

    @Override
    protected ConversationModel2 createManager(ConversationDto key) {
        return new ConversationModel2(key);
    }

    @Override
    public ConversationModel2 findManager(Long conversationId) {
        return super.findManager(conversationId);
    }
}
