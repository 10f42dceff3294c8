/*
 * Contract for a screen with empty, content and error states, a dialog, and an input that can be
 * cleared.
 */
package com.bravolio.mail.outbox;

public interface OutboxScreen {
	void showEmpty();

	void showContent();

	void showError();

	void hideDialog();

	void clearInput();

	void showDialog(String title, String subtitle, String btnText);
}
