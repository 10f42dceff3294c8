/*
 * Load request that fetches the mail DTOs for a set of conversation ids. The constructor runs
 * injection first and then keeps the ids. load delegates to findByIds on the repository and lets
 * any exception propagate to the loader.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDto;

import app.di.ServiceLocator;

import app.loader.LoadRequest;

import java.util.List;

public class LoadConversationsTask extends LoadRequest<List<MailDto>> {
    ConversationRepository conversationService;

    final Iterable<Long> conversationIds;

    public LoadConversationsTask(Iterable<Long> conversationIds) {
        ServiceLocator.getInstance().injectActionTarget28(this);
        this.conversationIds = conversationIds;
    }

    @Override
    public List<MailDto> load() throws Exception {
        return conversationService.findByIds(conversationIds);
    }
}
