/*
 * Fills the four collaborator fields of AccountCreateTask from Providers, calling get on each one
 * per injection. Provider names don't match their targets: accountStoreProvider supplies the
 * AccountManager stored in accountRepository, preferencesProvider supplies the SimpleQueueWorker
 * stored in mailboxStore, and settingsProvider supplies the SettingsPreferences stored in
 * settings. Renaming a field on AccountCreateTask therefore means editing injectMembers here.
 */
package com.bravolio.mail.account;

import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsMembersInjector implements MembersInjector<AccountCreateTask> {
    private final Provider<MailService> accountApiProvider;
    private final Provider<AccountManager> accountStoreProvider;
    private final Provider<SimpleQueueWorker> preferencesProvider;
    private final Provider<SettingsPreferences> settingsProvider;

    public AccountSettingsMembersInjector(Provider<MailService> accountApiProvider, Provider<AccountManager> accountStoreProvider, Provider<SimpleQueueWorker> preferencesProvider, Provider<SettingsPreferences> settingsProvider) {
        this.accountApiProvider = accountApiProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory that passes the Providers to the constructor in the same order.
     */
    public static MembersInjector<AccountCreateTask> create(Provider<MailService> accountApiProvider, Provider<AccountManager> accountStoreProvider, Provider<SimpleQueueWorker> preferencesProvider, Provider<SettingsPreferences> settingsProvider) {
        return new AccountSettingsMembersInjector(accountApiProvider, accountStoreProvider, preferencesProvider, settingsProvider);
    }

    @Override
    public void injectMembers(AccountCreateTask instance) {
        // A null task throws NullPointerException, and no Provider is read on that path.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountApi = accountApiProvider.get();
            instance.accountRepository = accountStoreProvider.get();
            instance.mailboxStore = preferencesProvider.get();
            instance.settings = settingsProvider.get();
        }
    }
}
