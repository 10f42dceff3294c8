package app.mail.sync;

/**
 * Receives the position of an element in a list
 */
public interface PositionCallback {

    /**
     * Called with the position of the element
     *
     * @param position the position of the view in the list
     */
    void onPositionChanged(int position);
}
