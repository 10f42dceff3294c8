/*
 * Username provider that always offers no suggestions, as an immutable empty list.
 */
package app.autocomplete;

import java.util.Collections;
import java.util.List;

public class EmptyUsernameProvider implements UsernameProvider {

    @Override public List<String> getEntries() {
        return Collections.emptyList();
    }
}
