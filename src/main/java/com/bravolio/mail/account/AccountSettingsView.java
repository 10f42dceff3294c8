/*
 * Adds to the add-account contract: showing and updating account details, switching between basic
 * and manual input, an autoconfig failure dialog and domain input.
 */
package com.bravolio.mail.account;

import app.autocomplete.DomainInputListener;

public interface AccountSettingsView extends AccountAddView, DomainInputListener {

	void showAccountDetails(AccountDescriptor details);

	void updateAccountDetails(AccountDescriptor details);

	void showBasicInput();

	void showManualInput();

	void showAutoconfigFailedDialog();

	void setupInput();
}
