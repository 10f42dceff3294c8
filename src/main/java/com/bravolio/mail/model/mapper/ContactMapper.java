/*
 * Expands remote contact records into compose recipients, one per usable name and address pair,
 * tagging each with the app-suite contact source.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.compose.ContactSource;
import com.bravolio.mail.model.ComposeRef;
import com.bravolio.mail.rto.ContactRto;

import java.util.ArrayList;
import java.util.List;

public class ContactMapper {

    /**
     * Adds nothing unless both name and address are non-null and non-empty, so blank entries are
     * dropped silently.
     */
    private static void addContact(List<ComposeRef> contacts, String name, String address) {
        if (name != null && !name.isEmpty() && address != null && !address.isEmpty()) {
            ComposeRef contact = new ComposeRef(name, address, ContactSource.CONTACT_APP_SUITE);
            contacts.add(contact);
        }
    }

    /**
     * A distribution list yields one recipient per member; a single contact yields up to three,
     * all sharing its display name, for example email1 and email3 set give two entries.
     */
    public static List<ComposeRef> toContacts(ContactRto contact) {
        List<ComposeRef> contacts = new ArrayList<>();
        if (contact.hasDistributionList()) {
            for (ContactRto part : contact.getDistributionList()) {
                addContact(contacts, part.getDisplayNameOrLastName(), part.getEmail());
            }

        } else {
            String name = contact.getDisplayNameOrLastName();
            addContact(contacts, name, contact.getEmail1());
            addContact(contacts, name, contact.getEmail2());
            addContact(contacts, name, contact.getEmail3());
        }
        return contacts;
    }

    /**
     * Concatenates each contact's expansion in input order; an empty input list gives an empty
     * result.
     */
    public static List<ComposeRef> toContactList(List<ContactRto> list) {
        List<ComposeRef> contacts = new ArrayList<>();
        for (ContactRto contact : list) {
            contacts.addAll(toContacts(contact));
        }
        return contacts;
    }

}
