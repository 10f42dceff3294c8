/*
 * Declares a single query for whether the implementing object is active.
 */
package app.callbacks;

public interface Activatable {
    boolean isActive();
}
