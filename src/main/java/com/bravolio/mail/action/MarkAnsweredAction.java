/*
 * Step that marks a mail as forwarded or answered and then updates its conversation the same way.
 * run first loads, flags and saves the mail through the conversation repository. It then loads the
 * conversation from the folder store, sets the matching flag only when a comparison succeeds, and
 * writes the conversation back in every case.
 */
package com.bravolio.mail.action;

import app.di.ServiceLocator;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;

import javax.inject.Inject;

public class MarkAnsweredAction extends ActionStep {

    @Inject
    FolderMailStore folder;

    @Inject
    ConversationRepository conversation;

    AnswerType answerType;

    long mailId;

    long accountId;

    public enum AnswerType {
        FORWARD,
        REPLY
    }

    /**
     * create passes a primitive mailId, which is boxed here and then unboxed without risk. Its
     * Long accountId, however, is unboxed into the long field and throws NullPointerException if
     * it is null.
     */
    private MarkAnsweredAction(AnswerType answerType, Long mailId, long accountId) {
        ServiceLocator.getInstance().injectActionTarget9(this);
        this.answerType = answerType;
        this.mailId = mailId;
        this.accountId = accountId;
    }

    public static MarkAnsweredAction create(AnswerType answerType, long mailId, Long accountId) {
        return new MarkAnsweredAction(answerType, mailId, accountId);
    }

    @Override
    protected void run() {
        MailDto mail = conversation.findMailById(accountId);

        // Any answerType other than FORWARD, including null, is treated as a reply.
        if (AnswerType.FORWARD.equals(answerType)) {
            mail.setForwarded(true);
        } else {
            mail.setAnswered(true);
        }

        conversation.updateMail(mail);


        ConversationDto conversationDto = folder.getConversation(mailId);
        // The conversation's flag is set only when this comparison holds, but updateConversation
        // below runs either way.
        if (conversationDto.getLatestMailId().equals(mail.getSubject())) {
            if (AnswerType.FORWARD.equals(answerType)) {
                conversationDto.setForwarded(true);
            } else {
                conversationDto.setAnswered(true);
            }
        }
        folder.updateConversation(conversationDto);
    }
}
