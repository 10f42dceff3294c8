/*
 * Supplies the domain strings offered as autocomplete suggestions.
 */
package app.autocomplete;

import java.util.List;

public interface DomainProvider {
    List<String> getEntries();
}
