/*
 * Dagger members injector for BaseMailController, holding one Provider per injected field.
 * injectMembers rejects a null instance, then assigns each of the six fields from its provider's
 * get(). create is a static factory that only calls the constructor.
 */
package com.bravolio.mail.base;

import com.bravolio.mail.action.PushActionController;
import com.bravolio.mail.outbox.OutboxMarker;
import com.bravolio.mail.outbox.OutboxPresenter;
import com.bravolio.mail.push.PushSubscriber;

import app.accountmanager.AccountsRefreshController;
import app.network.session.LoginStateBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMailController_MembersInjector implements MembersInjector<BaseMailController> {

    private final Provider<PushActionController> actionProvider;
    private final Provider<OutboxPresenter> outboxProvider;
    private final Provider<AccountsRefreshController> utilsProvider;
    private final Provider<PushSubscriber> pushProvider;
    private final Provider<LoginStateBridge> serviceProvider;
    private final Provider<OutboxMarker> outboxManagerProvider;

    public BaseMailController_MembersInjector(Provider<PushActionController> actionProvider, Provider<OutboxPresenter> outboxProvider, Provider<AccountsRefreshController> utilsProvider, Provider<PushSubscriber> pushProvider, Provider<LoginStateBridge> serviceProvider, Provider<OutboxMarker> outboxManagerProvider) {
        this.actionProvider = actionProvider;
        this.outboxProvider = outboxProvider;
        this.utilsProvider = utilsProvider;
        this.pushProvider = pushProvider;
        this.serviceProvider = serviceProvider;
        this.outboxManagerProvider = outboxManagerProvider;
    }

    public static MembersInjector<BaseMailController> create(Provider<PushActionController> actionProvider, Provider<OutboxPresenter> outboxProvider, Provider<AccountsRefreshController> utilsProvider, Provider<PushSubscriber> pushProvider, Provider<LoginStateBridge> serviceProvider, Provider<OutboxMarker> outboxManagerProvider) {
        return new BaseMailController_MembersInjector(actionProvider, outboxProvider, utilsProvider, pushProvider, serviceProvider, outboxManagerProvider);
    }

    @Override
    public void injectMembers(BaseMailController instance) {
        // The null check runs before any field is assigned, so a rejected call leaves nothing
        // half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether instances are shared depends on each
        // provider's scope.
        instance.actionManager = actionProvider.get();
        instance.outboxStore = outboxProvider.get();
        // Provider names do not match field names: utilsProvider fills connectionState,
        // serviceProvider fills syncManager, and outboxManagerProvider fills outboxQueue.
        instance.connectionState = utilsProvider.get();
        instance.pushManager = pushProvider.get();
        instance.syncManager = serviceProvider.get();
        instance.outboxQueue = outboxManagerProvider.get();
    }

}
