/*
 * Resolves an email with a dev switch to a discovered string, throwing on failure.
 */
package app.mail.autodiscovery;

public interface AutoDiscoveryClient {
    String discover(String email, boolean dev) throws Exception;
}
