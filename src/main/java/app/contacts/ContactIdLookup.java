package app.contacts;

import android.content.Context;

import d.d.b.a.h_2;

import java.util.List;

public class ContactIdLookup {

    /**
     * Returns null when no contact has this address, and the first match when there are several.
     */
    public Long findContactId(Context context, String address) {

        d.d.b.a.c_2.b(context);
        h_2 contacts = d.d.b.a.c_2.a();
        contacts.i(d.d.b.a.b_2.b_3.ContactId, d.d.b.a.b_2.b_3.Email);
        contacts.k(d.d.b.a.b_2.b_3.Email, address);
        List<d.d.b.a.b_2> contactList = contacts.e();
		if (contactList.isEmpty()) {
			return null;
		}
		return contactList.get(0).m();
    }
}
