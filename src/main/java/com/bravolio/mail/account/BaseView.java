/*
 * Error and warning displays shared by account screens; the validation and insecure warnings take
 * a Runnable callback, while the error methods take a message or nothing.
 */
package com.bravolio.mail.account;

public interface BaseView
{
	void showValidationWarning(String message, Runnable callback);

	void showInsecureWarning(Runnable callback);

    void showOfflineError();

    void showInvalidError();

	void showValidationError(String message);

	void showConnectionError();

	void showServerError();
	void showMaintenanceError();

	void showDuplicateError();

	void showGenericError();
}
