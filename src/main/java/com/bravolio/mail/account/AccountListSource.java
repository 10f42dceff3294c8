/*
 * Supplies account DTOs through a single list getter.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;

import java.util.List;

public interface AccountListSource {

    List<AccountDto> getAccounts();
}
