/*
 * Keeps one AccountFolderService per account in a ManagerRegistry, creating each from its
 * AccountDto and stopping all of them before the registry is cleared.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.base.ManagerRegistry;
import com.bravolio.mail.dto.AccountDto;

public class AccountManager extends ManagerRegistry<AccountFolderService, AccountDto> {
    @Override
    public void clearManagers() {
        // Each service is stopped before the registry entries are dropped, so none of them keeps
        // running once it is removed.
        for (AccountFolderService athis : getAllManagers()) {
            athis.stop();
        }
        super.clearManagers();
    }

    @Override
    protected AccountFolderService createManager(AccountDto dto) {
        return new AccountFolderService(dto);
    }

    public AccountFolderService findById(long id){
        return super.findManager(id);
    }

    @Override
    public AccountFolderService releaseByKey(Long key) {
        return super.releaseByKey(key);
    }
}
