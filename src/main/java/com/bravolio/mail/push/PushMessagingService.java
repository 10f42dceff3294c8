/*
 * Handles incoming push messages and push token changes. onMessageReceived drops a message unless
 * crypto is available and a login session exists; otherwise it moves the payload to a
 * StorageBackend thread. handleData maps the payload to a summary, updates the unread badge, and
 * then queues a notification or signals the cooldown scheduler, depending on foreground state and
 * settings. onNewToken stores the token through saveToken and, if the old token had reached the
 * server, starts a resubscribe through PushSubscriber.
 */
package com.bravolio.mail.push;

import app.crypto.CryptoManager;
import app.di.ServiceLocator;
import app.network.session.BaseMailSession;

import app.log.TimberLogger;

import app.state.executor.StorageBackend;

import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.dto.MailDescriptorDto;
import com.bravolio.mail.model.mapper.MailSummaryMapper;
import com.bravolio.mail.notification.NotificationDisplayer;
import com.bravolio.mail.notification.PushCooldownScheduler;
import com.bravolio.mail.notification.UnreadBadgeUpdater;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.Lazy;

import java.util.Map;

/**
 * Listener for push messages and push token updates.
 */
public class PushMessagingService extends FirebaseMessagingService
{
  public UnreadBadgeUpdater inboxNotifier;
  Lazy<PushCooldownScheduler> notificationCenterProvider;
  ForegroundTracker appConfig;
  NotificationDisplayer notificationDispatcher;
  SettingsPreferences settings;
  PushSubscriber pushSubscriber;
  BaseMailSession sessionState;

  public PushMessagingService()
  {
    // Injection runs in the constructor, so every field is set before the platform delivers any
    // callback.
    ServiceLocator.getInstance().injectPushMessagingService(this);
  }

  @Override public void onMessageReceived(final RemoteMessage message)
  {
    TimberLogger.info("Push received");
    // These checks run on the calling thread, before any work is handed off.
    if (!CryptoManager.isAvailable() || !sessionState.hasLoginSession()) {
      return;
    }

    Runnable handlingTask = new Runnable()
    {
      @Override
      public void run()
      {
        // A null message is still scheduled but does nothing once it runs.
        if (message != null) {
          handleData(message.getData());
        }
      }
    };
    StorageBackend.getInstance().execute(handlingTask);
  }

  @Override public void onNewToken(String token)
  {
    super.onNewToken(token);

    TimberLogger.info("push token set");
    // saveToken clears the sent flag, so it is read first: a token already sent is replaced at
    // once (resubscribe), otherwise the new one is sent on the next login success.
    boolean sent = settings.isSentTokenToServer();
    saveToken(token);
    if (sent) {
      pushSubscriber.resubscribe();
      TimberLogger.info("push token update started");
    }
  }

  protected void handleData(Map<String, String> data)
  {
    MailDescriptorDto summary = MailSummaryMapper.buildSummaryFromMap(data);
    // A map that cannot be mapped, or that gives an incomplete summary, stops processing before
    // the badge is touched.
    if (summary == null || !summary.isComplete()) {
      TimberLogger.info("invalid data found, ignored");
      return;
    }

    inboxNotifier.updateBadge(summary.getUnread(), summary.getReceived());
    // The background and foreground checks are separate tests, so which of the two actions runs is
    // decided by ForegroundTracker for each push.
    if (appConfig.isInBackground() && settings.isNotificationEnabled()) {
      notificationDispatcher.enqueue(ImmutableList.of(summary));
    }
    if (appConfig.isInForeground()) {
      // get on the Lazy creates the scheduler on the first foreground push and returns that same
      // instance afterwards.
      notificationCenterProvider.get().onPush();
    }
  }

  void saveToken(String token)
  {
    // The replaced token is kept as invalidated so that resubscribe can unsubscribe it at the
    // server. Resetting the sent flag makes the next login success send the new token.
    String invalidToken = settings.getPushToken();
    settings.setPushToken(token);
    settings.setSentTokenToServer(false);
    settings.setInvalidatedPushToken(invalidToken);
  }
}
