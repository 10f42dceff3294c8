/*
 * Callbacks for picking an account at a position and binding an account into an AccountFormView.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;

public interface AccountListener {
    void onAccountSelected(AccountDto accountDto, int location);
    void bindAccount(AccountFormView listener, AccountDto accountDto, int position);
}
