/*
 * Keeps the push token registered at the server in step with the stored one. The constructor
 * injects fields and then calls register, which listens for login success and for worker state
 * changes. A login success triggers resubscribe, but only while the token is marked unsent.
 * resubscribe queues an unsubscribe for any invalidated token and then a subscribe task. A failed
 * subscribe queues a backoff sleep job followed by a retry; a successful one resets the backoff.
 */
package com.bravolio.mail.push;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.job.backoff.BackoffSleepJob;
import app.endpoint.ServerEndpoint;
import app.queue.ConnectionAwareWorker;

import app.log.TimberLogger;

import app.state.LoadState;
import app.state.StateDispatcher;

import com.bravolio.mail.settings.SettingsPreferences;

/**
 * Submits a new push token to the server.
 *
 */
public class PushSubscriberImpl implements PushSubscriber
{
  UserManager taskManager;
  SettingsPreferences settings;
  ConnectionAwareWorker mailService;
  /**
   * Not injected; created on the first failure and then reused, so its backoff state carries over
   * between failures until a success resets it.
   */
  BackoffSleepJob subscribeWorker;

  StateDispatcher<UserManager.Operation> loginTask;
  StateDispatcher.Listener<UserManager.Operation> loginListener = new StateDispatcher.Listener<UserManager.Operation>()
  {
    @Override
    public void onStateChanged(StateDispatcher source, UserManager.Operation context, LoadState newState,
        Throwable cause)
    {
      switch (newState) {
      case SUCCESS:
        onLoginSuccess();
        break;
      }
    }
  };

  StateDispatcher.Listener pushListener = new StateDispatcher.Listener()
  {
    @Override public void onStateChanged(StateDispatcher source, Object context, LoadState newState,
        Throwable cause)
    {
      // The worker reports state for every request it runs. Only events that arrive while a
      // PushSubscribeTask is current are handled, so unsubscribe tasks and sleep jobs cause no
      // retry.
      if (!(mailService.getCurrentRequest() instanceof PushSubscribeTask)) {
        return;
      }

      switch (newState) {
      case SUCCESS:
        onPushSubscribeSucceeded();
        break;
      case FAIL:
        onPushSubscribeFailed();
        break;
      }
    }
  };

  public PushSubscriberImpl()
  {
    // register needs the injected mailService and taskManager, so it must come after injection.
    ServiceLocator.getInstance().injectPushTarget3(this);
    register();
  }

  private void unsubscribeToken(String pushToken)
  {
    if (pushToken.isEmpty()) {
      return;
    }

    try {
      mailService.load(new PushUnsubscribeTask(pushToken));
      // The invalidated token is cleared only when load returns without throwing; on an exception
      // it is kept, so the next resubscribe tries again.
      settings.setInvalidatedPushToken("");
      TimberLogger.info("push unsubscribe send");
    }
    catch (Exception exception) {
      TimberLogger.info("push unsubscribe with server " + ServerEndpoint.getActiveUrl() + " failed with: "
          + exception.getMessage());
    }
  }

  private void onLoginSuccess()
  {
    if (settings.isSentTokenToServer()) {
      return;
    }

    resubscribe();
  }

  private void onPushSubscribeFailed()
  {
    TimberLogger.debug("onPushSubscribeWorkerFail");

    if (subscribeWorker == null) {
      subscribeWorker = new BackoffSleepJob();
    }
    // The sleep job is loaded before the retry task, so the retry follows the backoff in load
    // order.
    mailService.load(subscribeWorker);
    mailService.load(new PushSubscribeTask());
  }

  private void onPushSubscribeSucceeded()
  {
    TimberLogger.debug("onPushSubscribeWorkerSuccess");
    if (subscribeWorker != null) {
      subscribeWorker.resetBackoff();
    }
  }

  private void sendSubscribe()
  {
    try {
      mailService.load(new PushSubscribeTask());
      TimberLogger.info("push subscribe send");
    }
    catch (Exception exception) {
      TimberLogger.info("push subscribe with " + ServerEndpoint.getActiveUrl() + " failed with: " + exception.getMessage());
    }
  }

  @Override
  public void unregister()
  {
    loginTask.removeContextListener(UserManager.Operation.LOGIN, loginListener);
    mailService.removeListener(pushListener);
  }

  @Override
  public void resubscribe()
  {
    String prevToken = settings.getInvalidatedPushToken();
    if (!prevToken.isEmpty()) {
      unsubscribeToken(prevToken);
    }
    sendSubscribe();
  }

  @Override
  public void register()
  {
    mailService.addListener(pushListener);
    // The dispatcher is stored so that unregister removes the listener from the same dispatcher it
    // was added to.
    loginTask = taskManager.getStateTracker();
    loginTask.addContextListener(UserManager.Operation.LOGIN, loginListener);
  }
}
