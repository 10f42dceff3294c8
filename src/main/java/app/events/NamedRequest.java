/*
 * Event class constructed from one string argument; it declares no fields or accessors.
 */
package app.events;

public class NamedRequest {
    public NamedRequest(String notFoundUrl) {
    }
}
