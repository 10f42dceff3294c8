/*
 * Callback SessionHandler uses to request that the stored session be restored.
 */
package app.network.session;

public interface LoginRequiredListener {
    void onLoginRequired();
}
