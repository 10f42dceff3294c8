/*
 * Translator that always returns null, whatever message and flag it gets.
 */
package com.bravolio.mail.account;

public class NullTitleProvider implements AccountMessageTranslator {
	@Override
	public String translateMessage(String message, boolean isSettings) {
		return null;
	}
}
