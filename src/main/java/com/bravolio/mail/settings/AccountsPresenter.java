/*
 * Defines how a settings screen gets accounts: attach a callback to receive loaded accounts,
 * errors and resets, and detach it when done.
 */
package com.bravolio.mail.settings;

import com.bravolio.mail.dto.AccountDto;

import java.util.List;

public interface AccountsPresenter {
    void attach(AccountsCallback callback);
    void detach();

    void refresh();

    boolean isMultipleAccountsEnabled();

    boolean isCurrentAccount(AccountDto account);

    interface AccountsCallback {
        void onAccountsLoaded(List<AccountDto> accounts);

        void onError(Throwable e);
        void onReset();
    }
}
