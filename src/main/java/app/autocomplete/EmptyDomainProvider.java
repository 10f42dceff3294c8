/*
 * Domain provider that always offers no suggestions, as an immutable empty list.
 */
package app.autocomplete;

import java.util.Collections;
import java.util.List;

public class EmptyDomainProvider implements DomainProvider {

    @Override public List<String> getEntries() {
        return Collections.emptyList();
    }
}
