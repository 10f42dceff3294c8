package app.util;

import android.content.Context;

import app.contacts.ContactIdLookup;
import app.contacts.ContactKeyCodec;
import app.contacts.ContactUriBuilder;

/**
 * Looks up device contacts for mail addresses. A contact that is not found is null.
 */
public final class ContactUtils {

    private ContactUtils() {
    }

    public static boolean isNotFoundName(String name) {
        return name == null || name.isEmpty();
    }

    public static Long findContactId(Context context, ContactIdLookup lookup, String address) {
        if (address == null) {
            return null;
        }
        return lookup.findContactId(context, address);
    }

    /**
     * The contact's URI, or null when there is no contact.
     */
    public static String lookupName(ContactUriBuilder builder, Long contactId) {
        if (contactId == null) {
            return null;
        }
        return builder.buildContactUri(contactId);
    }

    /**
     * The avatar key Picasso loads the contact's photo by, or null when there is no contact.
     */
    public static String loadAvatar(ContactKeyCodec codec, Long contactId) {
        if (contactId == null) {
            return null;
        }
        return codec.encodeId(contactId);
    }
}
