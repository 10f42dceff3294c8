/*
 * Supplies the account list screen by returning the injected UserManager's non-primary accounts;
 * the service field is written after construction.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;

import java.util.List;

public class AccountListModelImpl implements AccountListSource {

    UserManager service;

    public AccountListModelImpl() {
        ServiceLocator.getInstance().injectAccountTarget23(this);
    }

    @Override
    public List<AccountDto> getAccounts() {
        return service.getNonPrimaryAccounts();
    }
}
