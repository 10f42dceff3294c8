/*
 * Supplies the usernames offered as login autocomplete suggestions.
 */
package app.autocomplete;

import java.util.List;

public interface UsernameProvider {
    List<String> getEntries();
}
