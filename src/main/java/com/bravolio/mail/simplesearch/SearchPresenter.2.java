package com.bravolio.mail.simplesearch;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

/**
 * Handles the search screen's account choice and lookups.
 */
public interface SearchPresenter {

	void onMailSelected(long aLong);

	AccountDto getMail(long anInt);

	Folder getFolder(long anInt);

}
