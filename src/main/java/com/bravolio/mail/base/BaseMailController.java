/*
 * Holds push, session, account and outbox collaborators that have no initializers here, and fills
 * them when the RunOnce hook onExecute runs.
 */
package com.bravolio.mail.base;

import app.accountmanager.AccountsRefreshController;
import app.di.ServiceLocator;
import app.network.session.LoginStateBridge;
import app.util.once.RunOnce;

import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.outbox.OutboxMarker;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mail.push.PushSubscriber;

public class BaseMailController extends RunOnce {
    PushActionController actionManager;

    PushSubscriber pushManager;

    LoginStateBridge syncManager;

    AccountsRefreshController connectionState;

    OutboxMarker outboxQueue;

    OutboxPresenter outboxStore;

    /**
     * Passes this instance to ServiceLocator's injectBaseTarget2, so the fields should be read
     * only after this hook has run.
     */
    @Override
    protected void onExecute() {
        ServiceLocator.getInstance().injectBaseTarget2(this);
    }

}
