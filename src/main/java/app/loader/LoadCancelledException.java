package app.loader;

/**
 * The error a pending load request fails with when it is cancelled before it ran.
 */
public class LoadCancelledException extends Exception {

    public LoadCancelledException() {
        super("load request cancelled");
    }
}
