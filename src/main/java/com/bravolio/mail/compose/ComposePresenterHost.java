/*
 * Compose presenter that injects itself on every getMailService call and returns the injected
 * outbox mail loader as its mail service.
 */
package com.bravolio.mail.compose;

import com.bravolio.mail.mail.MailController;
import com.bravolio.mail.mail.OutboxMailLoader;

import app.di.ServiceLocator;

public class ComposePresenterHost extends ComposePresenter {
  OutboxMailLoader mailPresenter;
  @Override
  protected MailController getMailService() {
    ServiceLocator.getInstance().injectComposeTarget7(this);
    return mailPresenter;
  }
}
