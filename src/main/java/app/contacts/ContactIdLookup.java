/*
 * Finds the system contact whose email equals a given address.
 */
package app.contacts;

import android.content.Context;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.Query;

import java.util.List;

public class ContactIdLookup {

    public Long findContactId(Context context, String address) {

        // Initializes the contacts library on every call before querying.
        Contacts.initialize(context);
        Query contacts = Contacts.getQuery();
        contacts.include(Contact.Field.ContactId, Contact.Field.Email);
        contacts.whereEqualTo(Contact.Field.Email, address);
        List<Contact> contactList = contacts.find();
		// No match returns null; with several matches the first one in the query result wins.
		if (contactList.isEmpty()) {
			return null;
		}
		return contactList.get(0).getId();
    }
}
