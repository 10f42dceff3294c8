/*
 * Contract for an account setup menu: enabled and visible state, title, loading and error display,
 * the entered details and the current setup mode; it also receives domain selections and reports
 * whether it is checked.
 */
package com.bravolio.mail.account;

import app.autocomplete.DomainSelectionListener;

public interface AccountMenuView extends Checkable, DomainSelectionListener {

	boolean isEnabled();
	void setTitle(String text);
	void showLoading();
	void hideLoading();
	void showError();
	void finish();

	void setVisible(boolean enabled);

	AccountDescriptor getDetails();

	boolean isMode(AccountMode automatic);

	void onDestroy();

	/**
	 * The two setup modes that isMode tests against.
	 */
	enum AccountMode {
		DEFAULT,
		MANUAL
	}
}
