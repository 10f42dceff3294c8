/*
 * Assigns AccountService's two package-private fields from providers. The repository is fetched at
 * injection time, while the DAO is wrapped so it is fetched on first use.
 */
package app.accountmanager;

import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.dto.AccountDtoDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountServiceMembersInjector implements MembersInjector<AccountService> {
    private final Provider<FolderAliasRepository> accountSyncerProvider;

    private final Provider<AccountDtoDao> accountDtoDaoProvider;

    public AccountServiceMembersInjector(Provider<FolderAliasRepository> accountSyncerProvider, Provider<AccountDtoDao> accountDtoDaoProvider) {
        this.accountSyncerProvider = accountSyncerProvider;
        this.accountDtoDaoProvider = accountDtoDaoProvider;
    }

    public static MembersInjector<AccountService> create(Provider<FolderAliasRepository> accountSyncerProvider, Provider<AccountDtoDao> accountDtoDaoProvider) {
        return new AccountServiceMembersInjector(accountSyncerProvider, accountDtoDaoProvider);
    }

    @Override
    public void injectMembers(AccountService instance) {
        // A null target throws a NullPointerException here, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.accountSyncer = accountSyncerProvider.get();
        // DoubleCheck.lazy calls the provider at most once and caches the DAO, so repeated
        // getAccountDtoDao calls reuse one instance.
        instance.accountDtoDao = dagger.internal.DoubleCheck.lazy(accountDtoDaoProvider);
    }
}
