package com.bravolio.mail.base;

import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.outbox.OutboxMarker;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mail.push.PushSubscriber;

import app.accountmanager.AccountsRefreshController;
import app.network.session.LoginStateBridge;

import e.b_2;

import g.a.a_2;

/**
 * Copies one instance from each provider into BaseMailController's fields. Field names do not
 * match provider names: utilsProvider feeds connectionState, and serviceProvider feeds
 * syncManager.
 */
public final class BaseMailController_MembersInjector implements b_2<BaseMailController> {

    private final a_2<PushActionController> actionProvider;
    private final a_2<OutboxPresenter> outboxProvider;
    private final a_2<AccountsRefreshController> utilsProvider;
    private final a_2<PushSubscriber> pushProvider;
    private final a_2<LoginStateBridge> serviceProvider;
    private final a_2<OutboxMarker> outboxManagerProvider;

    public BaseMailController_MembersInjector(a_2<PushActionController> actionProvider, a_2<OutboxPresenter> outboxProvider, a_2<AccountsRefreshController> utilsProvider, a_2<PushSubscriber> pushProvider, a_2<LoginStateBridge> serviceProvider, a_2<OutboxMarker> outboxManagerProvider) {
        this.actionProvider = actionProvider;
        this.outboxProvider = outboxProvider;
        this.utilsProvider = utilsProvider;
        this.pushProvider = pushProvider;
        this.serviceProvider = serviceProvider;
        this.outboxManagerProvider = outboxManagerProvider;
    }

    public static b_2<BaseMailController> create(a_2<PushActionController> actionProvider, a_2<OutboxPresenter> outboxProvider, a_2<AccountsRefreshController> utilsProvider, a_2<PushSubscriber> pushProvider, a_2<LoginStateBridge> serviceProvider, a_2<OutboxMarker> outboxManagerProvider) {
        return new BaseMailController_MembersInjector(actionProvider, outboxProvider, utilsProvider, pushProvider, serviceProvider, outboxManagerProvider);
    }

    /**
     * A null instance is rejected before any provider is queried. Each injection calls get on
     * every provider again.
     */
    @Override
    public void a(BaseMailController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.actionManager = actionProvider.get();
        instance.outboxStore = outboxProvider.get();
        instance.connectionState = utilsProvider.get();
        instance.pushManager = pushProvider.get();
        instance.syncManager = serviceProvider.get();
        instance.outboxQueue = outboxManagerProvider.get();
    }

}
