/*
 * A string value that can be read and replaced, and that can check a candidate string for
 * validity.
 */
package com.bravolio.mail.account;

interface ValueHolder {

    String getValue();

    void setValue(final String value);

    boolean isValid(final String value);
}
