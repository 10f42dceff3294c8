/*
 * Answers account and folder lookups by delegating to a UserManager. The constructor asks the
 * service locator to fill the fields, so they are null until that call sets them.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;

import java.util.List;

public class SearchDataSource implements SearchAccountSource {
    UserManager mailStore;
    PendingActionManager actionHandler;

    public SearchDataSource() {
        ServiceLocator.getInstance().injectSearchTarget14(this);
    }

    @Override
    public List<AccountDto> getAccounts() {
        return mailStore.getAccounts();
    }

    @Override
    public AccountDto getMail(long id) {
        return mailStore.getAccountById(id);
    }

    @Override
    public Folder getFolder(long id) {
        return mailStore.findFolderById(id);
    }
}
