/*
 * Identifies which source a contact entry came from.
 */
package com.bravolio.mail.compose;

public enum ContactSource {
    CONTACTS_MAIL,
    CONTACTS_PHONE,
    CONTACT_APP_SUITE
}
