/*
 * Contract for the account edit screen: it saves plain or middleware accounts, looks up account
 * data by email address, reports whether it is busy, and lets callers register error and refresh
 * listeners.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.rto.MiddlewareAccountSto;

public interface AccountEditView {
	void saveMiddlewareAccount(MiddlewareAccountSto account );
	void cancelProviderLoading();
	void saveAccount(AccountDescriptor details);
	boolean isBusy();
	AccountDescriptor getAccountData(String emailAddress);
	void setErrorListener(ErrorListener onErrorListener);
    void setRefreshListener(RefreshListener activity);

    /**
     * Callbacks around a save: start, success, or failure carrying the thrown error.
     */
    interface ErrorListener {
		void onError(Throwable throwable);
		void onSuccess();
        void onStart();
	}

	interface RefreshListener {
		void onSuccess();
	}

	void onDestroy();

}
