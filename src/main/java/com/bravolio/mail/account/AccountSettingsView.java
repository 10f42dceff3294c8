package com.bravolio.mail.account;

import app.autocomplete.DomainInputListener;

/**
 * Account add view extended with server settings, validation errors and domain input.
 */
public interface AccountSettingsView extends AccountAddView, DomainInputListener {

	void showAccountDetails(AccountData details);

	void updateAccountDetails(AccountData details);

	void showServerSettings();

	void hideServerSettings();

	void showValidationError();

	void clearValidationErrors();
}
