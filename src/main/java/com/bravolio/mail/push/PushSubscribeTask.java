/*
 * Sends the stored push token to the server with the mail scopes, and marks it as sent only after
 * that call returns normally.
 */
package com.bravolio.mail.push;

import app.di.ServiceLocator;
import app.mail.NetworkConstants;
import app.mail.api.MailService;

import app.loader.LoadRequest;

import com.bravolio.mail.settings.SettingsPreferences;

/**
 * Registers the saved push token at the server.
 */
public class PushSubscribeTask extends LoadRequest<Void>
{
  MailService pushRegistrar;
  SettingsPreferences settings;

  public PushSubscribeTask()
  {
    ServiceLocator.getInstance().injectPushTarget(this);
  }

  @Override
  public Void load()
      throws Exception
  {
    String pushToken = settings.getPushToken();
    // An empty token fails the task before any server call.
    if (pushToken.isEmpty()) {
      throw new IllegalArgumentException("push token is empty");
    }

    pushRegistrar.subscribePush(pushToken, NetworkConstants.MailScopes.SCOPES);
    // If subscribePush throws, the flag stays false, so the next login success tries again.
    settings.setSentTokenToServer(true);
    return null;
  }
}
