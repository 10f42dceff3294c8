/*
 * Fills the five service fields of an AccountDeleteTask from Providers held since construction,
 * calling get on every Provider each time injectMembers runs. Whether tasks share one instance
 * therefore depends on how each Provider is bound. Provider names don't always match their
 * targets: the SettingsPreferences provider writes the settingsStore field. A null target throws
 * NullPointerException before any Provider is read, so no field is ever set partially on that
 * path.
 */
package com.bravolio.mail.account;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDeleteTask_MembersInjector implements MembersInjector<AccountDeleteTask> {
    private final Provider<MailService> accountApiProvider;
    /**
     * Supplies the app.network.MailService, which is stored in the field named mailService.
     */
    private final Provider<app.network.MailService> mailServiceProvider;
    private final Provider<AccountManager> accountStoreProvider;
    private final Provider<SimpleQueueWorker> taskRunnerProvider;
    private final Provider<SettingsPreferences> settingsProvider;


    public AccountDeleteTask_MembersInjector(Provider<MailService> accountApiProvider, Provider<app.network.MailService> mailServiceProvider, Provider<AccountManager> accountStoreProvider, Provider<SimpleQueueWorker> taskRunnerProvider, Provider<SettingsPreferences> settingsProvider) {
        this.accountApiProvider = accountApiProvider;
        this.mailServiceProvider = mailServiceProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory that passes the Providers to the constructor in the same order. Keep that
     * order, because two parameters share the simple name MailService but come from different
     * packages.
     */
    public static MembersInjector<AccountDeleteTask> create(Provider<MailService> accountApiProvider, Provider<app.network.MailService> mailServiceProvider, Provider<AccountManager> accountStoreProvider, Provider<SimpleQueueWorker> taskRunnerProvider, Provider<SettingsPreferences> settingsProvider) {
        return new AccountDeleteTask_MembersInjector(accountApiProvider, mailServiceProvider, accountStoreProvider, taskRunnerProvider, settingsProvider);
    }

    @Override
    public void injectMembers(AccountDeleteTask instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each task field is assigned the Provider of its exact type. The API MailService goes
            // to accountApi and the network MailService goes to mailService, the field load uses
            // for parent-linked accounts.
            instance.accountApi = accountApiProvider.get();
            instance.mailService = mailServiceProvider.get();
            instance.accountStore = accountStoreProvider.get();
            instance.taskRunner = taskRunnerProvider.get();
            instance.settingsStore = settingsProvider.get();
        }
    }
}
