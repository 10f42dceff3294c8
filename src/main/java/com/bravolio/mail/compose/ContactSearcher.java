/*
 * Looks up phone contacts whose email address or display name contains every given term, and
 * returns them as compose recipients marked as coming from the phone's contacts. One query against
 * the Contacts provider's email table is built from the terms, sorted by address and capped at
 * limit rows. Each returned row becomes a ComposeRef.
 */
package com.bravolio.mail.compose;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;

import app.util.EscapeUtils;

import com.bravolio.mail.model.ComposeRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactSearcher {
    public List<ComposeRef> search(List<String> terms, int limit, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {
                "display_name",
                Email.ADDRESS
        };
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();

        // The row cap rides on the sort clause; limit 5 gives the address column followed by ASC
        // LIMIT 5.
        String sortOrder = Email.ADDRESS + " ASC LIMIT " + limit;
        // With no terms, the selection stays empty and no arguments are passed.
        for (String term : terms) {
            // every term has to match either the address or the display name
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            String condition = Email.ADDRESS + " LIKE ?  escape '\\'  OR display_name LIKE ?  escape '\\'";
            // Each term's OR is wrapped in parentheses so the AND between terms joins whole
            // conditions. Terms ["an", "x"] give (… OR …) AND (… OR …) with four arguments.
            selection.append("(").append(condition).append(")");
            // Both placeholders get the same escaped term wrapped in % for a substring match; the
            // backslash named in each escape clause is the LIKE escape character.
            args.addAll(Arrays.asList("%" + EscapeUtils.escapeLikePattern(term) + "%", "%" + EscapeUtils.escapeLikePattern(term) + "%"));
        }

        List<ComposeRef> recipients = new ArrayList<>();

        Cursor cursor = contentResolver.query(Email.CONTENT_URI, projection, selection.toString(), args.toArray(new String[]{}), sortOrder);
        // A null cursor yields an empty list.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        String address = cursor.getString(cursor.getColumnIndex(Email.ADDRESS));
                        recipients.add(new ComposeRef(name, address, ContactSource.CONTACTS_PHONE));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        return recipients;
    }
}
