/*
 * Account storage contract: find the current account or one by id, apply descriptor edits,
 * validate, save, and expose a loading flag and user data.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.UserData;

public interface AccountRepository {

    boolean isLoading();

    AccountDto getCurrentAccount();

    AccountDto findAccount(long accountId);

    void updateAccount(AccountDto account, AccountDescriptor data);

    void validateAccount(ValidateCallback callback, CompletionCallback completion);

    void saveAccount(AccountDto account);

    UserData getUserData();

    void onDestroy();

    /**
     * Both nested callbacks share the same error, cancel and success shape, and validateAccount
     * takes one of each.
     */
    interface ValidateCallback {

        void onError(Throwable error);

        void onCancel();

        void onSuccess();
    }

    interface CompletionCallback {

        void onError(Throwable error);

        void onCancel();

        void onSuccess();
    }
}
