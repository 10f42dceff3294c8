/*
 * Callbacks the presenter uses to set the search screen's title and to show, fill or hide its
 * account selector.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.dto.AccountDto;

import java.util.List;

public interface SearchView {
    void showAccounts(List<AccountDto> accounts);

    void hideAccountSelector();

    void setTitle(String accountName);

    void showDefaultTitle();

    void showAccountSelector();
}
