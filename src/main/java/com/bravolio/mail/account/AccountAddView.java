/*
 * Contract for the add-account screen: messages, loading state, closing and leave confirmation.
 */
package com.bravolio.mail.account;

public interface AccountAddView extends BaseView
{
	void showMessage(int messageId);
	void showLoading();
	void hideLoading();
    void finish();
	void showLeaveConfirmation();
}
