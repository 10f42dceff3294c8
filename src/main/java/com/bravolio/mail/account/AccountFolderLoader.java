package com.bravolio.mail.account;

import com.bravolio.mail.action.FolderLookup;
import com.bravolio.mail.dto.AccountDto;

/**
 * Loads the account with the selected id, serves its folders as a FolderLookup and reports the
 * load through AccountFormListener.
 */
public interface AccountFolderLoader extends FolderLookup {

    void setSelectedId(Long id);

    void setListener(AccountFormListener listener);

    void refresh();

    void detach();

    boolean isEditable();

    AccountDto getAccount();

    interface AccountFormListener {

        void onLoadStarted();

        void onAccountLoaded(AccountDto account);

        void onAccountNotFound();

        /**
         * The account whose load failed is passed along with the error.
         */
        void onLoadFailed(AccountDto account, Throwable throwable);

    }
}
