/*
 * Calls a screen implements so a presenter can show accounts, an account count, progress, an empty
 * state or an error.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;

import java.util.List;

public interface AccountListView {

    void showEmptyAccounts();

    void showAccountCount(int count);

    void hideProgress();

    void showProgress();

    void showAccounts(List<AccountDto> mailboxAccounts);

    void showError();
}
