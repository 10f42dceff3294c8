/*
 * Loads all outbox mails, oldest received first, through an OutboxRepository that the service
 * locator sets on the task during construction.
 */
package com.bravolio.mail.outbox;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import com.bravolio.mail.dto.MailDto;

import java.util.List;

public class MailListLoadTask extends LoadRequest<List<MailDto>> {
  OutboxRepository repository;


  public MailListLoadTask() {
    ServiceLocator.getInstance().injectOutboxTarget(this);
  }

  @Override
  public List<MailDto> load() throws Exception {
    return repository.loadOutboxMails();
  }
}
