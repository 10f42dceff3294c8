/*
 * Dagger members injector for MailDetailPresenter. On each injectMembers call it asks each of
 * three providers for a value and writes it into a presenter field.
 */
package com.bravolio.mail.mail;

import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import app.state.StateDispatcher;

public final class MailDetailMembersInjector implements MembersInjector<MailDetailPresenter> {
    private final Provider<StateDispatcher<MailDetailPresenter.LoadStep>> mailCacheProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<SimpleQueueWorker> settingsProvider;

    public MailDetailMembersInjector(Provider<StateDispatcher<MailDetailPresenter.LoadStep>> mailCacheProvider, Provider<Executor> executorProvider, Provider<SimpleQueueWorker> settingsProvider) {
        this.mailCacheProvider = mailCacheProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
    }


    public static MembersInjector<MailDetailPresenter> create(Provider<StateDispatcher<MailDetailPresenter.LoadStep>> mailCacheProvider, Provider<Executor> executorProvider, Provider<SimpleQueueWorker> settingsProvider) {
        return new MailDetailMembersInjector(mailCacheProvider, executorProvider, settingsProvider);
    }

    @Override
    public void injectMembers(MailDetailPresenter instance) {
        // A null presenter fails at once with a NullPointerException, before any provider is
        // asked.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // The provider names differ from the fields they fill: mailCacheProvider sets state and
        // settingsProvider sets mailService.
        instance.state = mailCacheProvider.get();
        instance.executor = executorProvider.get();
        instance.mailService = settingsProvider.get();
    }
}
