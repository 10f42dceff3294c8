/*
 * Contract for objects that expose an identifier of a generic type.
 */
package app.loader;

public interface Identifiable<Id> {

    Id getId();

}
