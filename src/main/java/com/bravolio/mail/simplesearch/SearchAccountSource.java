package com.bravolio.mail.simplesearch;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * Data source for the search screen's accounts and folders (implemented by SearchDataSource).
 */
public interface SearchAccountSource {

    List<AccountDto> getAccounts();

    AccountDto getMail(long id);

    Folder getFolder(long id);
}
