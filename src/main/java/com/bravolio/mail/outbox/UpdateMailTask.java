/*
 * Queued request that hands one MailDto to the injected OutboxRepository's updateMail and yields
 * no value; OutboxModel.updateMail queues it after resetting the mail's sort key.
 */
package com.bravolio.mail.outbox;

import app.di.ServiceLocator;
import app.loader.LoadRequest;

import com.bravolio.mail.dto.MailDto;

import javax.inject.Inject;

public class UpdateMailTask extends LoadRequest<Void> {

    MailDto mail;

    @Inject
    OutboxRepository mailService;

    public UpdateMailTask(MailDto mail) {
        ServiceLocator.getInstance().injectOutboxTarget5(this);
        this.mail = mail;
    }

    @Override
    public Void load() throws Exception {
        mailService.updateMail(mail);
        // Returns null because the request type is Void; an exception from updateMail leaves load
        // unhandled.
        return null;
    }
}
