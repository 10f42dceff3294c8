/*
 * Receives the domain text of a tapped suggestion row.
 */
package app.autocomplete;

public interface DomainSelectionListener {
    void onDomainSelected(String domain);
}
