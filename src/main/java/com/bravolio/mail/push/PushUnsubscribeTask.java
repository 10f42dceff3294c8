/*
 * Asks the server to drop one given push token; the token is fixed when the task is created.
 */
package com.bravolio.mail.push;

import app.di.ServiceLocator;
import app.mail.api.MailService;

import app.loader.LoadRequest;

/**
 * Unsubscribes the (previous) push token at the server.
 */
public class PushUnsubscribeTask extends LoadRequest<Void>
{
  MailService unsubscribeRegistrar;
  private String pushToken;

  public PushUnsubscribeTask(String pushToken)
  {
    // Injection fills in unsubscribeRegistrar, which load uses.
    ServiceLocator.getInstance().injectPushTarget2(this);
    this.pushToken = pushToken;
  }

  @Override
  public Void load()
      throws Exception
  {
    unsubscribeRegistrar.unsubscribePush(pushToken);
    return null;
  }
}
