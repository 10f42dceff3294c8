/*
 * Fills server-type dropdowns from a string-array resource and maps raw identifiers such as
 * "imap", "pop3" or "starttls" onto the three displayed choices. It also chains item click
 * handling onto an existing selection listener. The display array must have at least three
 * entries, because indexes 0 to 2 are read directly.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.bravolio.mail.account.MailServerDefaults;

public class ServerTypeUtils {

    /**
     * Maps "none", "imap" and "mail" to types[0]; "starttls", "pop3" and "custom" to types[1]; and
     * "ssltls" to types[2]. "none" is caught by the first test, so it gives types[0]. Any other
     * value, including a display string, is returned unchanged.
     */
    private static String resolveServerType(String[] types, String serverType) {
        if (serverType.equals("none") || serverType.equals("imap") || serverType.equals("mail")) {
            serverType = types[0];
        } else if (serverType.equals("starttls") || serverType.equals("pop3") || serverType.equals("custom")) {
            serverType = types[1];
        } else if (serverType.equals("ssltls") || serverType.equals("none")) {
            serverType = types[2];
        }
        return serverType;
    }

    /**
     * Accepts either a raw identifier or a display string; "pop3" or types[1] gives 1, and
     * anything unrecognized gives 0.
     */
    public static int indexOfServerType(String serverType, String[] types) {
        if (serverType.equals("none") || serverType.equals("imap") || serverType.equals("mail") || serverType.equals(types[0])) {
            return 0;
        }
        if (serverType.equals("starttls") || serverType.equals("pop3") || serverType.equals("custom") || serverType.equals(types[1])) {
            return 1;
        }
        if (serverType.equals("ssltls") || serverType.equals("none") || serverType.equals(types[2])) {
            return 2;
        }
        return 0;
    }

    public static void populateDropdown(AutoCompleteTextView dropdown, int typeList, int dropdownLayout) {
        final Context context = dropdown.getContext();
        final String[] serverTypes = context.getResources().getStringArray(typeList);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, dropdownLayout, serverTypes);
        dropdown.setAdapter(adapter);
        // Resolves whatever text the field already holds, so a raw identifier left there is
        // swapped for its display string.
        String serverType = dropdown.getText().toString();
        serverType = resolveServerType(serverTypes, serverType);
        // Passing false sets the text without filtering, so the suggestion list doesn't pop up.
        dropdown.setText(serverType, false);
    }

    public static void populateDropdownFromAccount(AutoCompleteTextView dropdown, int typeList, int dropdownLayout, int selectedTypeIndex) {
        final Context context = dropdown.getContext();
        final String[] serverTypes = context.getResources().getStringArray(typeList);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, dropdownLayout, serverTypes);
        dropdown.setAdapter(adapter);
        // Takes the identifier at selectedTypeIndex in MailServerDefaults.securityTypes and
        // resolves it the same way as the field text.
        String serverType = MailServerDefaults.securityTypes.get(selectedTypeIndex);
        serverType = resolveServerType(serverTypes, serverType);
        dropdown.setText(serverType, false);
    }

    /**
     * Sets an item click listener on an AutoCompleteTextView that forwards each click
     * to the previously set OnItemSelectedListener, if any, and then to the given listener.
     */
    public static void chainItemClickListener(AutoCompleteTextView autocomplete, AdapterView.OnItemSelectedListener selectedListener) {
        // The previous listener is captured now, so a listener set later is not called. The new
        // click listener replaces any existing click listener.
        final AdapterView.OnItemSelectedListener previousListener = autocomplete.getOnItemSelectedListener();
        autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (previousListener != null) {
                    previousListener.onItemSelected(parent, view, position, id);
                }
                selectedListener.onItemSelected(parent, view, position, id);
            }
        });

    }
}
