/*
 * Event class constructed from an int; it declares no fields or accessors.
 */
package app.events;

public class SequenceNumber {
    public SequenceNumber(int sequenceNumber) {
    }
}
