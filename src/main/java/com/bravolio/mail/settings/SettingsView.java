/*
 * Display operations a settings screen offers its presenter: loading state, the account list,
 * single or multiple account mode, and navigation to an account or to setup.
 */
package com.bravolio.mail.settings;

import com.bravolio.mail.dto.AccountDto;

import java.util.List;

public interface SettingsView {
    void showAccounts(List<AccountDto> accounts);

    void showLoading();

    void hideLoading();

    void openAccountSetup();

    void showAccountNotReady();

    void openAccount(AccountDto accountDto, int position);

    void showSingleAccountMode();

    void showMultipleAccountsOption();

    void hideAccountList();

    void resetView();

}
