/*
 * Fills an ArrayAdapter of username suggestions once, at construction, from a UsernameProvider.
 */
package app.autocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bravolio.mobile.oxmail.R;

import java.util.Collections;
import java.util.List;

public class UsernameAutocompleteAdapter extends ArrayAdapter<String> {

    public UsernameAutocompleteAdapter(Context c, UsernameProvider provider) {
        super(c, R.layout.view_item_login_autocomplete, fetchEntries(provider));
    }

    /**
     * Any exception from the provider is logged at verbose level and yields an empty list, so a
     * failing provider leaves the adapter empty instead of failing its construction.
     */
    private static List<String> fetchEntries(UsernameProvider provider) {
        List<String> entries = Collections.emptyList();
        try {
            entries = provider.getEntries();
        } catch (Exception e) {
            timber.log.Timber.v("unable to get username autocomplete entries", e);
        }
        return entries;
    }
}
