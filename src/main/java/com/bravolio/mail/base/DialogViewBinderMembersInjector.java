/*
 * Gives DialogViewBinder its BaseMailSession from a Provider. The Provider is fixed when the
 * injector is built, and create is a static factory that matches the constructor.
 */
package com.bravolio.mail.base;

import app.network.session.BaseMailSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogViewBinderMembersInjector implements MembersInjector<DialogViewBinder> {
    private final Provider<BaseMailSession> eventManagerProvider;

    public DialogViewBinderMembersInjector(final Provider<BaseMailSession> eventManagerProvider) {
        this.eventManagerProvider = eventManagerProvider;
    }

    public static MembersInjector<DialogViewBinder> create(final Provider<BaseMailSession> eventManagerProvider) {
        return new DialogViewBinderMembersInjector(eventManagerProvider);
    }

    /**
     * A null instance throws before get() is called. Each successful call asks the Provider again,
     * so it does not reuse a session from an earlier call.
     */
    @Override
    public void injectMembers(final DialogViewBinder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventManager = eventManagerProvider.get();
    }
}
