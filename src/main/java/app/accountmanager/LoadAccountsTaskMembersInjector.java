/*
 * Fills the five package-private dependency fields of LoadAccountsTask from providers, so load can
 * read settings, query stored accounts, aliases and folders, and acquire managers. Injection must
 * finish before load runs, because load dereferences each field without a null check.
 */
package app.accountmanager;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.settings.SettingsPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per field rather than their values, so each injectMembers call asks the
 * providers again.
 */
public final class LoadAccountsTaskMembersInjector implements MembersInjector<LoadAccountsTask> {
    private final Provider<AccountManager> accountManagerFactoryProvider;

    private final Provider<FolderEnvelopesFactory> folderManagerFactoryProvider;

    private final Provider<AccountService> accountServiceProvider;

    private final Provider<FolderAliasRepository> accountDataServiceProvider;

    private final Provider<SettingsPreferences> settingsProvider;

    public LoadAccountsTaskMembersInjector(Provider<AccountManager> accountManagerFactoryProvider, Provider<FolderEnvelopesFactory> folderManagerFactoryProvider, Provider<AccountService> accountServiceProvider, Provider<FolderAliasRepository> accountDataServiceProvider, Provider<SettingsPreferences> settingsProvider) {
        this.accountManagerFactoryProvider = accountManagerFactoryProvider;
        this.folderManagerFactoryProvider = folderManagerFactoryProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.accountDataServiceProvider = accountDataServiceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<LoadAccountsTask> create(Provider<AccountManager> accountManagerFactoryProvider, Provider<FolderEnvelopesFactory> folderManagerFactoryProvider, Provider<AccountService> accountServiceProvider, Provider<FolderAliasRepository> accountDataServiceProvider, Provider<SettingsPreferences> settingsProvider) {
        return new LoadAccountsTaskMembersInjector(accountManagerFactoryProvider, folderManagerFactoryProvider, accountServiceProvider, accountDataServiceProvider, settingsProvider);
    }

    @Override
    public void injectMembers(LoadAccountsTask instance) {
        // A null target is refused with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get runs once per injection; whether repeated calls return a shared
        // object depends on how the provider is bound.
        instance.accountManagerFactory = accountManagerFactoryProvider.get();
        instance.folderManagerFactory = folderManagerFactoryProvider.get();
        instance.accountService = accountServiceProvider.get();
        instance.accountDataService = accountDataServiceProvider.get();
        // load reads settings first, for the etag, version, user data and config.
        instance.settings = settingsProvider.get();
    }
}
