package com.bravolio.mail.simplesearch;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import java.util.List;

/**
 * Data source for the search screen's accounts and folders.
 */
public interface SearchModel {

    List<AccountDto> getAccounts();

	AccountDto getMail(long anInt);

	Folder getFolder(long anInt);

}
