/*
 * Gets and sets the text of a domain input field.
 */
package app.autocomplete;

public interface DomainInputListener {
    String getInputText();
    void setInputText(String text);
}
