/*
 * Event class constructed from a boolean; it declares no fields or accessors.
 */
package app.events;

public class BooleanFlag {
    public BooleanFlag(boolean success) {
    }
}
