/*
 * Stand-in for com.github.tamir7.contacts.Query (JitPack only, not served by Maven Central):
 * a query over ContactsContract's data rows, with only the members the app calls.
 */
package com.github.tamir7.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects filters and wanted fields, then find() joins the filters with AND into one selection
 * over ContactsContract data rows. It folds those rows into one Contact per contact id, in
 * first-seen order. With no field included, all fields are read; otherwise unnamed ids, names and
 * emails stay null or empty. An Email filter binds two arguments, the mime type and then the
 * address.
 */
public final class Query {
    private final Context context;
    private final Set<Contact.Field> include = EnumSet.noneOf(Contact.Field.class);
    private final List<String> where = new ArrayList<>();
    private final List<String> args = new ArrayList<>();

    Query(Context context) {
        this.context = context;
    }

    /** Limits the fields read into each contact (all when none are named). */
    public Query include(Contact.Field... fields) {
        include.addAll(Arrays.asList(fields));
        return this;
    }

    /** Keeps only contacts whose field equals the value. */
    public Query whereEqualTo(Contact.Field field, Object value) {
        switch (field) {
            case ContactId:
                where.add(ContactsContract.Data.CONTACT_ID + " = ?");
                break;
            case DisplayName:
                where.add(ContactsContract.Data.DISPLAY_NAME + " = ?");
                break;
            case Email:
                where.add("(" + ContactsContract.Data.MIMETYPE + " = ? AND "
                        + ContactsContract.CommonDataKinds.Email.ADDRESS + " = ?)");
                args.add(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                break;
        }
        args.add(String.valueOf(value));
        return this;
    }

    private boolean wants(Contact.Field field) {
        return include.isEmpty() || include.contains(field);
    }

    /** Runs the query; one Contact per matching contact id, in the provider's order. */
    public List<Contact> find() {
        StringBuilder selection = new StringBuilder();
        for (String clause : where) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(clause);
        }
        String[] projection = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS
        };
        Map<Long, Contact> found = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                selection.length() > 0 ? selection.toString() : null,
                args.toArray(new String[0]), null);
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Contact contact = found.get(id);
                if (contact == null) {
                    contact = new Contact(wants(Contact.Field.ContactId) ? id : null);
                    found.put(id, contact);
                }
                if (wants(Contact.Field.DisplayName)) {
                    contact.setDisplayName(cursor.getString(1));
                }
                if (wants(Contact.Field.Email)
                        && ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(cursor.getString(2))
                        && cursor.getString(3) != null) {
                    contact.getEmails().add(cursor.getString(3));
                }
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(found.values());
    }
}
