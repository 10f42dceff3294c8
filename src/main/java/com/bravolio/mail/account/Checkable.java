/*
 * Single-method contract that reports whether something is checked.
 */
package com.bravolio.mail.account;

public interface Checkable {
	boolean isChecked();
}
