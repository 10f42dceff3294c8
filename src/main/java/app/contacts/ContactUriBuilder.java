/*
 * Appends a contact id to the system contacts content URI, e.g. id 42 gives .../contacts/42.
 */
package app.contacts;

import android.provider.ContactsContract;

public class ContactUriBuilder {

    public String buildContactUri(long contactId) {
        return ContactsContract.Contacts.CONTENT_URI
                .buildUpon().appendPath(Long.toString(contactId))
                .toString();
    }
}
