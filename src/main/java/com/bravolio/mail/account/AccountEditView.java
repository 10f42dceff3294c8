package com.bravolio.mail.account;

import com.bravolio.mail.rto.MiddlewareAccountSto;

/**
 * View contract for editing an account.
 */
public interface AccountEditView {
	void showAccount(MiddlewareAccountSto account );
	void showProgress();
	void showDetails(AccountDescriptor details);
	boolean isBusy();
	AccountDescriptor findDetails(String emailAddress);
	void setErrorListener(ErrorListener onErrorListener);
    void setSuccessListener(SuccessListener activity);

    /**
     * Despite its name, this listener also receives success and cancel callbacks.
     */
    interface ErrorListener {
		void onError(Throwable throwable);
		void onSuccess();
        void onCancel();
	}

	interface SuccessListener {
		void onSuccess();
	}

	void onDestroy();

}
