/*
 * Wraps a lazily obtained account DAO to insert, update, load and delete AccountDto rows. After
 * each delete it passes the removed ids to accountSyncer.loadFolders. Both fields are filled from
 * outside through the ServiceLocator call in the constructor, and every method dereferences one of
 * them, so that call must have assigned them first.
 */
package app.accountmanager;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.AccountDtoDao;

import app.di.ServiceLocator;

import app.util.IterableUtils;

import dagger.Lazy;

import java.util.List;

public class AccountService {
    FolderAliasRepository accountSyncer;

    /**
     * Every method reaches this through getAccountDtoDao, and it stays null until injection runs.
     */
    Lazy<AccountDtoDao> accountDtoDao;

    public AccountService() {
        ServiceLocator.getInstance().injectSearchTarget3(this);
    }

    private AccountDtoDao getAccountDtoDao() {
        return accountDtoDao.get();
    }

    public Long addAccount(AccountDto accountDto) {
        getAccountDtoDao().insert(accountDto);
        // Returns the id held by the passed object after insert has run on it.
        return accountDto.getId();
    }

    public void updateAccounts(Iterable<AccountDto> accounts) {
        getAccountDtoDao().updateInTx(accounts);
    }

    public List<AccountDto> getAllAccounts() {
        return getAccountDtoDao().loadAll();
    }

    /**
     * Deletes one row by key, then wraps the same id in a one-element list for loadFolders.
     */
    public void removeAccountById(long s) {
        getAccountDtoDao().deleteByKey(s);
        accountSyncer.loadFolders(ImmutableList.of(s));
    }

    public void updateAccountIds(Iterable<AccountDto> accountDtoList) {
        AccountDtoDao dao = getAccountDtoDao();
        // Maps each AccountDto to its id; this one list feeds both the batch delete and
        // loadFolders, so both calls see the same ids.
        Iterable<Long> list = IterableUtils.transformToList(
                accountDtoList,
                new Function<AccountDto, Long>() {
                    @Override
                    public Long apply(AccountDto it) {
                        return it.getId();
                    }
                });
        dao.deleteByKeyInTx(list);
        accountSyncer.loadFolders(list);
    }

    public void updateAccount(AccountDto accountDto) {
        getAccountDtoDao().update(accountDto);
    }
}
