/*
 * Members injector that sets AccountProviderRepository's context, queue worker and provider-load
 * dispatcher from their providers. It does not set the providers list, which only loadProviders
 * fills in. A null target throws NullPointerException before any provider is queried.
 */
package com.bravolio.mail.account;

import android.content.Context;

import app.queue.DefaultQueueWorker;
import app.state.StateDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountProviderRepositoryInjector implements MembersInjector<AccountProviderRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<DefaultQueueWorker> queueWorkerProvider;

    private final Provider<StateDispatcher<AccountProviderRepository.ProviderEvent>> providerLoaderProvider;

    public AccountProviderRepositoryInjector(Provider<Context> contextProvider,
                                             Provider<DefaultQueueWorker> queueWorkerProvider,
                                             Provider<StateDispatcher<AccountProviderRepository.ProviderEvent>> providerLoaderProvider) {
        this.contextProvider = contextProvider;
        this.queueWorkerProvider = queueWorkerProvider;
        this.providerLoaderProvider = providerLoaderProvider;
    }

    /**
     * Static equivalent of the constructor that returns the injector typed as MembersInjector.
     */
    public static MembersInjector<AccountProviderRepository> create(Provider<Context> contextProvider,
                                                                    Provider<DefaultQueueWorker> queueWorkerProvider,
                                                                    Provider<StateDispatcher<AccountProviderRepository
                                                                            .ProviderEvent>> providerLoaderProvider) {
        return new AccountProviderRepositoryInjector(contextProvider, queueWorkerProvider, providerLoaderProvider);
    }

    @Override
    public void injectMembers(AccountProviderRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.context = contextProvider.get();
            instance.queueWorker = queueWorkerProvider.get();
            // Replaces the repository's inline dispatcher, so a listener added to the old instance
            // before injection would miss LOAD events; callers should obtain the dispatcher
            // through getProviderLoader afterwards.
            instance.providerLoader = providerLoaderProvider.get();
        }
    }

}
