package com.bravolio.mail.account;

/**
 * Shared error and progress callbacks; the retry variants receive the action to rerun.
 */
public interface BaseView
{
	void showErrorWithRetry(String message, Runnable callback);

	void showNetworkErrorWithRetry(Runnable callback);

    void showNotFoundError();

    void showInvalidCredentialsError();

	void setProgressTitle(String message);

	void showConnectionError();

	void showServerError();
	void showTimeoutError();

	void showCertificateError();

	void showGenericError();
}
